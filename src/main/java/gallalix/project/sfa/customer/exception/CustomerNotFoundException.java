/*
 * Checked exception that carries a message and, through the second constructor, an underlying
 * cause.
 */
package gallalix.project.sfa.customer.exception;

public class CustomerNotFoundException extends Exception
{
	private static final long serialVersionUID = 1L;

	public CustomerNotFoundException(String word)
	{
		super(word);
	}

	public CustomerNotFoundException(String word, Exception e)
	{
		super(word, e);
	}
}
