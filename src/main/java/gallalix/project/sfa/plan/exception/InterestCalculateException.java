/*
 * Checked exception that carries only a message string, handed unchanged to Exception.
 */
package gallalix.project.sfa.plan.exception;

public class InterestCalculateException extends Exception
{
	private static final long serialVersionUID = 1L;

	public InterestCalculateException(String s)
	{
		super(s);
	}
}
