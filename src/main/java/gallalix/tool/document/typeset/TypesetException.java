package gallalix.tool.document.typeset;

/**
 * Thrown when a template cannot be read or a document cannot be built.
 */
public class TypesetException extends Exception
{
	private static final long serialVersionUID = 1L;

	public TypesetException(String e)
	{
		super(e);
	}

	public TypesetException(String e, Exception e1)
	{
		super(e, e1);
	}
}
