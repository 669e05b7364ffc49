/*
 * Gives every output element a position, a size and lazily made extra settings. TypesetDocument
 * moves elements between pages through these setters. canSplit and canExtend default to false;
 * DocumentPanel overrides canSplit to true.
 */
package gallalix.tool.document.element;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Base of the output elements: a box in document units (tenths of a millimetre) and a map of
 * extra settings.
 */
public abstract class LexElement implements ILexElement, Serializable
{
	private static final long serialVersionUID = 1L;

	int x, y, width, height;

	/**
	 * Stays null until the first setAdditional call, so elements without settings carry no map; a
	 * repeated key replaces the earlier value.
	 */
	Map additional;

	public boolean canSplit()
	{
		return false;
	}

	public boolean canExtend()
	{
		return false;
	}

	public int getX()
	{
		return x;
	}

	public void setX(int x)
	{
		this.x = x;
	}

	public int getY()
	{
		return y;
	}

	public void setY(int y)
	{
		this.y = y;
	}

	public int getWidth()
	{
		return width;
	}

	public void setWidth(int width)
	{
		this.width = width;
	}

	public int getHeight()
	{
		return height;
	}

	public void setHeight(int height)
	{
		this.height = height;
	}

	public void setLocation(int x, int y)
	{
		this.x = x;
		this.y = y;
	}

	public void setSize(int width, int height)
	{
		this.width = width;
		this.height = height;
	}

	public void setAdditional(String key, Object value)
	{
		if (additional == null)
			additional = new HashMap();

		additional.put(key, value);
	}
}
