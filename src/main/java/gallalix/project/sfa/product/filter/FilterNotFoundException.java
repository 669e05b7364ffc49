/*
 * Checked exception raised when a filter name has no registered filter.
 */
package gallalix.project.sfa.product.filter;

public class FilterNotFoundException extends Exception
{
	private static final long serialVersionUID = 1L;

	public FilterNotFoundException(String word)
	{
		super(word);
	}
}
