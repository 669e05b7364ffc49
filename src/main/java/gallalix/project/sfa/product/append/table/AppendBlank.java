/*
 * Holds one table cell: row and column spans and content kept as processors to be evaluated later,
 * plus style, alignment and a width scale. AppendTable.buildBlank fills it from XML, and AppendRow
 * keeps the cells in order.
 */
package gallalix.project.sfa.product.append.table;

import java.io.Serializable;

import gallalix.tool.process.IProcessor;

public class AppendBlank implements Serializable
{
    private static final long serialVersionUID = 1L;

    String style;
    String align;
    /**
     * Fraction of the table width: buildBlank turns "25%" into 0.25 and keeps a plain number
     * unchanged; it stays 0 when no width was given.
     */
    float widthScale;

	IProcessor rowspan;
	IProcessor colspan;
	IProcessor content;
	
	public String getStyle()
    {
        return style;
    }

    public void setStyle(String style)
    {
        this.style = style;
    }

    public AppendBlank()
	{
	}

	/**
	 * Fixed spans are wrapped in BlankSpan so that fixed and formula spans are read the same way.
	 */
	public AppendBlank(int rowspan, int colspan)
	{
		this.rowspan = new BlankSpan(rowspan);
		this.colspan = new BlankSpan(colspan);
	}

	public AppendBlank(IProcessor rowspan, IProcessor colspan)
	{
		this.rowspan = rowspan;
		this.colspan = colspan;
	}

	public IProcessor getContent()
	{
		return content;
	}
	
	public IProcessor getRowspan()
	{
		return rowspan;
	}

	public IProcessor getColspan()
	{
		return colspan;
	}

	public void setContent(IProcessor content)
	{
		this.content = content;
	}

	public String getAlign()
	{
		return align;
	}

	public void setAlign(String align)
	{
		this.align = align;
	}

	public float getWidthScale()
	{
		return widthScale;
	}

	public void setWidthScale(float width)
	{
		this.widthScale = width;
	}
}
