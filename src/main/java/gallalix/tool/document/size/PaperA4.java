/*
 * Supplies fixed A4 portrait dimensions, each millimetre figure multiplied by ten, under the name
 * A4.
 */
package gallalix.tool.document.size;

import java.io.Serializable;

public class PaperA4 implements IPaper, Serializable
{
	private static final long serialVersionUID = 1L;

	public int getHeight()
	{
		// 297 times 10 gives a height of 2970, which is taller than the width.
		return 297 * 10;
	}

	public String getName()
	{
		return "A4";
	}

	public int getWidth()
	{
		return 210 * 10;
	}

}
