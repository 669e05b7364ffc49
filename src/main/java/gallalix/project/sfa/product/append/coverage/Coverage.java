/*
 * Keeps an ordered list of CoverageParagraph objects. newParagraph creates, titles and appends
 * one, addParagrpah appends one built elsewhere, and the index getters read them back.
 */
package gallalix.project.sfa.product.append.coverage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Coverage text of a product: titled paragraphs in document order.
 */
public class Coverage implements Serializable
{
	private static final long serialVersionUID = 1L;

	List paragraphList = new ArrayList();

	/**
	 * Appends before returning, so the caller fills the returned paragraph in place.
	 */
	public CoverageParagraph newParagraph(String title)
	{
		CoverageParagraph cp = new CoverageParagraph();
		cp.setTitle(title);
		paragraphList.add(cp);
		return cp;
	}

	/**
	 * Appends the same instance with no null or duplicate check.
	 */
	public void addParagrpah(CoverageParagraph cp)
	{
		paragraphList.add(cp);
	}

	/**
	 * Throws IndexOutOfBoundsException outside 0 to getParagraphCount() minus 1.
	 */
	public CoverageParagraph getParagraph(int index)
	{
		return (CoverageParagraph)paragraphList.get(index);
	}

	public int getParagraphCount()
	{
		return paragraphList.size();
	}
}
