/*
 * Checked exception declared by IFilter.filtrate; the second constructor keeps the underlying
 * exception as its cause.
 */
package gallalix.project.sfa.product.filter;

public class FilterTypeNotMatchException extends Exception
{
	private static final long serialVersionUID = 1L;
	
	public FilterTypeNotMatchException(String word)
	{
		super(word);
	}
	
	public FilterTypeNotMatchException(String word, Exception e)
	{
		super(word, e);
	}
}
