package gallalix.project.sfa.product.append.table;

import java.io.Serializable;

/**
 * Layout break between tables: an optional new page and a number of lines to skip.
 */
public class AppendReset implements Serializable
{
	private static final long serialVersionUID = 1L;

	boolean newPage;
	int skip;

	public void setNewPage(boolean newPage)
	{
		this.newPage = newPage;
	}

	public void setSkip(int skip)
	{
		this.skip = skip;
	}
}
