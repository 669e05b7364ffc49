/*
 * Keeps pages in the order added: TypesetDocument appends them during layout, and exporters such
 * as LexPng read them by index from 0 to size() - 1.
 */
package gallalix.tool.document;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A built document: its pages in order.
 */
public class LexDocument implements Serializable
{
	private static final long serialVersionUID = 1L;

	List pageList = new ArrayList();

	public void addPage(LexPage page)
	{
		pageList.add(page);
	}

	public int size()
	{
		return pageList.size();
	}

	public LexPage getPage(int index)
	{
		return (LexPage)pageList.get(index);
	}
}
