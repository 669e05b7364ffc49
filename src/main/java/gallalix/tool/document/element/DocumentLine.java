package gallalix.tool.document.element;

import gallalix.tool.vision.LexColor;

/**
 * A line from (x, y) to (x + width, y + height); width and height are signed spans.
 */
public class DocumentLine extends LexElement
{
	private static final long serialVersionUID = 1L;

	LexColor color = LexColor.BLACK;

	public LexColor getColor()
	{
		return color;
	}

	public void setColor(LexColor color)
	{
		this.color = color;
	}

	public int getX1()
	{
		return x;
	}

	public int getY1()
	{
		return y;
	}

	public int getX2()
	{
		return x + width;
	}

	public int getY2()
	{
		return y + height;
	}
}
