/*
 * Holds what an exporter needs to draw one text box: text, colours, font, line height, horizontal
 * and vertical alignment, and four border widths with a colour. LexPng fills the background only
 * when bgColor is set, splits the text on '\n' and places it by align and vAlign. It then draws
 * each side whose width is 0 or more.
 */
package gallalix.tool.document.element;

import gallalix.tool.vision.LexColor;
import gallalix.tool.vision.LexFont;

/**
 * Text in a box. Lines are separated by '\n' and each takes lineHeight. A border width below 0
 * hides that side.
 */
public class DocumentText extends LexElement
{
	private static final long serialVersionUID = 1L;

	/**
	 * align takes values 0-2 and vAlign 3-5; LexPng treats any vAlign other than TOP or BOTTOM as
	 * middle, and any align other than CENTER or RIGHT as left.
	 */
	public static final int ALIGN_LEFT = 0;
	public static final int ALIGN_CENTER = 1;
	public static final int ALIGN_RIGHT = 2;
	public static final int ALIGN_TOP = 3;
	public static final int ALIGN_MIDDLE = 4;
	public static final int ALIGN_BOTTOM = 5;

	String text;

	/**
	 * Only borderColor has an initial value (BLACK); color and bgColor start null until the
	 * constructor sets them.
	 */
	LexColor color, bgColor, borderColor = LexColor.BLACK;

	LexFont font;

	/**
	 * A lineHeight of 0 or below makes LexPng use the font's own height per line.
	 */
	int lineHeight, align, vAlign;

	/**
	 * At -1 every side stays hidden unless the longer constructor or a setter gives it 0 or more.
	 */
	int topBorder = -1, bottomBorder = -1, leftBorder = -1, rightBorder = -1;

	public DocumentText(String text, LexColor color, LexColor bgColor, LexFont font, int lineHeight, int width, int height, int align, int vAlign)
	{
		this.text = text;
		this.color = color;
		this.bgColor = bgColor;
		this.font = font;
		this.lineHeight = lineHeight;
		this.align = align;
		this.vAlign = vAlign;
		setSize(width, height);
	}

	public DocumentText(String text, LexColor color, LexColor bgColor, LexFont font, int lineHeight, int width, int height, int align, int vAlign, int top, int bottom, int left, int right, LexColor borderColor)
	{
		this(text, color, bgColor, font, lineHeight, width, height, align, vAlign);
		topBorder = top;
		bottomBorder = bottom;
		leftBorder = left;
		rightBorder = right;
		// A null borderColor keeps BLACK, so visible borders still draw in black.
		if (borderColor != null)
			this.borderColor = borderColor;
	}

	public String getText()
	{
		return text;
	}

	public LexColor getColor()
	{
		return color;
	}

	public LexColor getBgColor()
	{
		return bgColor;
	}

	public LexFont getFont()
	{
		return font;
	}

	public int getLineHeight()
	{
		return lineHeight;
	}

	public int getAlign()
	{
		return align;
	}

	public int getVAlign()
	{
		return vAlign;
	}

	public int getTopBorder()
	{
		return topBorder;
	}

	public void setTopBorder(int topBorder)
	{
		this.topBorder = topBorder;
	}

	public int getBottomBorder()
	{
		return bottomBorder;
	}

	public void setBottomBorder(int bottomBorder)
	{
		this.bottomBorder = bottomBorder;
	}

	public int getLeftBorder()
	{
		return leftBorder;
	}

	public void setLeftBorder(int leftBorder)
	{
		this.leftBorder = leftBorder;
	}

	public int getRightBorder()
	{
		return rightBorder;
	}

	public void setRightBorder(int rightBorder)
	{
		this.rightBorder = rightBorder;
	}

	public LexColor getBorderColor()
	{
		return borderColor;
	}

	public void setBorderColor(LexColor borderColor)
	{
		this.borderColor = borderColor;
	}
}
