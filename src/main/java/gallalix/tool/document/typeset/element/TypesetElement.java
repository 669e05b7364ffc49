/*
 * Shared base for template elements: it holds the layout numbers, the value formula and the style
 * that ParserXml fills in. Subclasses call resetY after building to push the scope's Y down to the
 * bottom of what they produced. Defaults are black text and border, left and top alignment, no
 * background, and -1 on every border side.
 */
package gallalix.tool.document.typeset.element;

import java.io.Serializable;

import gallalix.tool.document.element.DocumentText;
import gallalix.tool.document.element.ILexElement;
import gallalix.tool.document.typeset.TypesetNumber;
import gallalix.tool.document.typeset.TypesetVarSet;
import gallalix.tool.process.IProcessor;
import gallalix.tool.vision.LexColor;
import gallalix.tool.vision.LexFont;

/**
 * Base of the template elements: position and size (y relative to the datum of the scope), the
 * value formula and the style the parser sets. Unset numbers are null.
 */
public abstract class TypesetElement implements ITypesetElement, Serializable
{
	private static final long serialVersionUID = 1L;

	/**
	 * Null means unset. The parser leaves x, y and height null for panels, loops and inserts when
	 * absent, and width null for every element without a width attribute, so builders can fall
	 * back to computed values.
	 */
	TypesetNumber x, y, width, height;

	/**
	 * Set by ParserXml from the body of text and insert elements.
	 */
	IProcessor value;

	LexColor color = LexColor.BLACK, bgColor, borderColor = LexColor.BLACK;

	LexFont font;

	int align = DocumentText.ALIGN_LEFT, vAlign = DocumentText.ALIGN_TOP;

	/**
	 * -1 is what the parser also stores when neither the side attribute nor the shared border
	 * attribute is given.
	 */
	int topBorder = -1, bottomBorder = -1, leftBorder = -1, rightBorder = -1;

	public TypesetElement()
	{
	}

	/**
	 * Y of the scope becomes the lowest bottom edge reached, e.g. Y 300 and an element from 250
	 * to 400 give 400.
	 */
	protected void resetY(TypesetVarSet tvs, ILexElement e)
	{
		// Uses the built element's y as it stands in the scope's coordinates; a panel's y already
		// includes the datum.
		int bottom = e.getY() + e.getHeight();

		// Y only ever grows. For example, an element ending at 250 against a Y of 300 leaves Y at
		// 300.
		if (bottom > tvs.getY())
			tvs.setY(bottom);
	}

	public TypesetNumber getX()
	{
		return x;
	}

	public void setX(TypesetNumber x)
	{
		this.x = x;
	}

	public TypesetNumber getY()
	{
		return y;
	}

	public void setY(TypesetNumber y)
	{
		this.y = y;
	}

	public TypesetNumber getWidth()
	{
		return width;
	}

	public void setWidth(TypesetNumber width)
	{
		this.width = width;
	}

	public TypesetNumber getHeight()
	{
		return height;
	}

	public void setHeight(TypesetNumber height)
	{
		this.height = height;
	}

	public IProcessor getValue()
	{
		return value;
	}

	public void setValue(IProcessor value)
	{
		this.value = value;
	}

	public LexColor getColor()
	{
		return color;
	}

	public void setColor(LexColor color)
	{
		this.color = color;
	}

	public LexColor getBgColor()
	{
		return bgColor;
	}

	public void setBgColor(LexColor bgColor)
	{
		this.bgColor = bgColor;
	}

	public LexColor getBorderColor()
	{
		return borderColor;
	}

	public void setBorderColor(LexColor borderColor)
	{
		this.borderColor = borderColor;
	}

	public LexFont getFont()
	{
		return font;
	}

	public void setFont(LexFont font)
	{
		this.font = font;
	}

	public int getAlign()
	{
		return align;
	}

	public void setAlign(int align)
	{
		this.align = align;
	}

	public int getVAlign()
	{
		return vAlign;
	}

	public void setVAlign(int vAlign)
	{
		this.vAlign = vAlign;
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
}
