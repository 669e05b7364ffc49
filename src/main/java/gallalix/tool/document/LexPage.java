/*
 * One page of a document: the paper it is laid out on and an ordered list of elements, which
 * exporters read by index from 0 to getElementNum() minus 1.
 */
package gallalix.tool.document;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import gallalix.tool.document.element.ILexElement;
import gallalix.tool.document.size.IPaper;

public class LexPage implements Serializable
{
	private static final long serialVersionUID = 1L;

	IPaper paper;
	List elementList = new ArrayList();
	
	public void add(ILexElement element)
	{
		elementList.add(element);
	}
	
	/**
	 * Removes the first element equal to the argument, and changes nothing if it is absent.
	 */
	public void remove(ILexElement element)
	{
		elementList.remove(element);
	}
	
	public int getElementNum()
	{
		return elementList.size();
	}
	
	public ILexElement getElement(int index)
	{
		return (ILexElement) elementList.get(index);
	}
	
	public void clear()
	{
		elementList.clear();
	}

	public IPaper getPaper()
	{
		return paper;
	}

	public void setPaper(IPaper paper)
	{
		this.paper = paper;
	}
}
