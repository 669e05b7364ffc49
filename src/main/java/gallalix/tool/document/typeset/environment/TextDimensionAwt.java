package gallalix.tool.document.typeset.environment;

import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

import gallalix.tool.document.typeset.TypesetCoord;
import gallalix.tool.vision.LexFont;

/**
 * Measures text with AWT fonts loaded from the font family's file. A missing or unreadable file
 * falls back to the logical Dialog font.
 */
public class TextDimensionAwt implements ITextDimension
{
	static Map fontMap = new HashMap();

	static FontRenderContext frc = new FontRenderContext(null, true, true);

	public TypesetCoord getSize(LexFont font, String text)
	{
		Font f = getFont(font);

		return new TypesetCoord((int)Math.ceil(f.getStringBounds(text, frc).getWidth()), (int)Math.ceil(f.getLineMetrics(text, frc).getHeight()));
	}

	/**
	 * The AWT font of a LexFont at its size (document units); a null font gives the fallback at
	 * size 32.
	 */
	public static synchronized Font getFont(LexFont font)
	{
		String path = font == null || font.getFamily() == null ? null : font.getFamily().getPath();
		Font f = (Font)fontMap.get(path);

		if (f == null)
		{
			try
			{
				f = Font.createFont(Font.TRUETYPE_FONT, new File(path));
			}
			catch (Exception e)
			{
				f = new Font(Font.DIALOG, Font.PLAIN, 1);
			}

			fontMap.put(path, f);
		}

		return f.deriveFont(font == null ? 32f : font.getSize());
	}
}
