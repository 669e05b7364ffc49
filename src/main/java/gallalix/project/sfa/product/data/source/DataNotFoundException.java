package gallalix.project.sfa.product.data.source;

/**
 * Raised by a data source that has no data for the asked group and key.
 */
public class DataNotFoundException extends Exception
{
	private static final long serialVersionUID = 1L;

	public DataNotFoundException(String word)
	{
		super(word);
	}

	public DataNotFoundException(String word, Exception e)
	{
		super(word, e);
	}
}
