package gallalix.tool.document;

/**
 * Thrown when a document cannot be written; the two-argument form keeps the cause.
 */
public class DocumentExportException extends Exception
{
	private static final long serialVersionUID = 1L;

	public DocumentExportException(String e)
	{
		super(e);
	}

	public DocumentExportException(String e, Exception e1)
	{
		super(e, e1);
	}
}
