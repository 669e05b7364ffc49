/*
 * RGB triple with value equality: any two colours with the same three channels are equal, so new
 * LexColor(0, 0, 0) equals BLACK.
 */
package gallalix.tool.vision;

import java.io.Serializable;

/**
 * RGB colour. Exporters compare the named constants by identity and any other colour by value.
 */
public class LexColor implements Serializable
{
	private static final long serialVersionUID = 1L;

	public static final LexColor BLACK = new LexColor(0, 0, 0);
	public static final LexColor BLUE = new LexColor(0, 0, 255);
	public static final LexColor WHITE = new LexColor(255, 255, 255);
	public static final LexColor CYAN = new LexColor(0, 255, 255);
	public static final LexColor GRAY = new LexColor(128, 128, 128);
	public static final LexColor DARK_GREEN = new LexColor(0, 128, 0);

	int red, green, blue;

	public LexColor(int r, int g, int b)
	{
		red = r;
		green = g;
		blue = b;
	}

	public int getRed()
	{
		return red;
	}

	public int getGreen()
	{
		return green;
	}

	public int getBlue()
	{
		return blue;
	}

	public boolean equals(Object o)
	{
		if (!(o instanceof LexColor))
			return false;

		LexColor c = (LexColor)o;
		return c.red == red && c.green == green && c.blue == blue;
	}

	public int hashCode()
	{
		// Packs the channels as 0xRRGGBB, so GRAY gives 0x808080; channels are not range-checked,
		// so values past 255 overlap in the hash, while equals still compares each channel.
		return (red << 16) | (green << 8) | blue;
	}
}
