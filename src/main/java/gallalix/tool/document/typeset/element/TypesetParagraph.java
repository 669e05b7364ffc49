/*
 * Groups typeset elements in insertion order, together with an optional visibility processor and
 * the owning TypesetPaper. Elements are kept in a raw list and cast back to ITypesetElement when
 * retrieved by index.
 */
package gallalix.tool.document.typeset.element;

import java.util.ArrayList;
import java.util.List;

import gallalix.tool.process.IProcessor;

public class TypesetParagraph
{
	TypesetPaper typesetPaper;

	IProcessor visible;

	List elementList = new ArrayList();

	public void add(ITypesetElement element)
	{
		elementList.add(element);
	}

	public int getElementNum()
	{
		return elementList.size();
	}
	
	public ITypesetElement getElement(int index)
	{
		// The index must run from 0 to getElementNum() minus 1, otherwise the list throws.
		return (ITypesetElement)elementList.get(index);
	}

	public IProcessor getVisible()
	{
		return visible;
	}

	public void setVisible(IProcessor visible)
	{
		this.visible = visible;
	}

	public TypesetPaper getTypesetPaper()
	{
		return typesetPaper;
	}

	public void setTypesetPaper(TypesetPaper typesetPaper)
	{
		this.typesetPaper = typesetPaper;
	}
}
