package gallalix.tool.document.typeset.element;

import java.util.ArrayList;
import java.util.List;

import gallalix.tool.document.size.IPaper;

/**
 * A named page layout: the paper size, the top and bottom margins of the text flow and the
 * elements drawn on every page (header, watermark, page number) in page coordinates.
 */
public class TypesetPaper
{
	String name;

	IPaper paper;

	int top, bottom;

	List elementList = new ArrayList();

	public TypesetPaper(String name, IPaper paper, int top, int bottom)
	{
		this.name = name;
		this.paper = paper;
		this.top = top;
		this.bottom = bottom;
	}

	public String getName()
	{
		return name;
	}

	public IPaper getPaper()
	{
		return paper;
	}

	public int getTop()
	{
		return top;
	}

	public int getBottom()
	{
		return bottom;
	}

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
		return (ITypesetElement)elementList.get(index);
	}
}
