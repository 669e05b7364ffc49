/*
 * Supplies A4 dimensions with width and height swapped, under the name A4_rotate.
 */
package gallalix.tool.document.size;

import java.io.Serializable;

public class PaperA4Rotate implements IPaper, Serializable
{
	private static final long serialVersionUID = 1L;

	public int getHeight()
	{
		return 210 * 10;
	}

	public String getName()
	{
		return "A4_rotate";
	}

	public int getWidth()
	{
		// The width of 2970 is greater than the height of 2100, the reverse of portrait.
		return 297 * 10;
	}

}
