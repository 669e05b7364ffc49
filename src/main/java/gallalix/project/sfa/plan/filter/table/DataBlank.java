package gallalix.project.sfa.plan.filter.table;

import java.io.Serializable;

/**
 * One computed cell. A title cell that lies under another cell's span has TYPE_SPANNED and is not
 * drawn.
 */
public class DataBlank implements Serializable
{
	private static final long serialVersionUID = 1L;

	public static final int TYPE_TITLE = 1;
	public static final int TYPE_DATA = 2;
	public static final int TYPE_SPANNED = 3;

	int type;
	int rowspan;
	int colspan;
	String text;
	String align;

	public DataBlank(int type, int rowspan, int colspan, String text, String align)
	{
		this.type = type;
		this.rowspan = rowspan;
		this.colspan = colspan;
		this.text = text == null ? "" : text;
		this.align = align;
	}

	public int getType()
	{
		return type;
	}

	public int getRowspan()
	{
		return rowspan;
	}

	public int getColspan()
	{
		return colspan;
	}

	public String getText()
	{
		return text;
	}

	public String getAlign()
	{
		return align;
	}
}
