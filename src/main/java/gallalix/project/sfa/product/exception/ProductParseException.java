package gallalix.project.sfa.product.exception;

/**
 * Raised when a product definition cannot be read; the cause is kept.
 */
public class ProductParseException extends Exception
{
	private static final long serialVersionUID = 1L;

	public ProductParseException(String word, Exception e)
	{
		super(word, e);
	}
}
