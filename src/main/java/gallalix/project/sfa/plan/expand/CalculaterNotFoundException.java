/*
 * Checked exception thrown by the calculator registry when no calculator is registered under a
 * requested name.
 */
package gallalix.project.sfa.plan.expand;

public class CalculaterNotFoundException extends Exception
{
	private static final long serialVersionUID = 1L;

	public CalculaterNotFoundException(String word)
	{
		super(word);
	}
}
