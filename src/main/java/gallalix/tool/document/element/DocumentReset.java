package gallalix.tool.document.element;

/**
 * Zero-size marker; a new-page reset starts a new page at its position.
 */
public class DocumentReset extends LexElement
{
	private static final long serialVersionUID = 1L;

	boolean newPage;

	public DocumentReset(boolean newPage)
	{
		this.newPage = newPage;
	}

	public boolean isNewPage()
	{
		return newPage;
	}
}
