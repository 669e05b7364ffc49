package gallalix.tool.document.element;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of elements placed relative to the panel's own position. A panel that does not fit on
 * its page may be split between pages by its children.
 */
public class DocumentPanel extends LexElement
{
	private static final long serialVersionUID = 1L;

	List elementList = new ArrayList();

	public void add(ILexElement element)
	{
		elementList.add(element);
	}

	public int getElementCount()
	{
		return elementList.size();
	}

	public ILexElement getElement(int index)
	{
		return (ILexElement)elementList.get(index);
	}

	public boolean canSplit()
	{
		return true;
	}
}
