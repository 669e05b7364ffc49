/*
 * Builds a text block. It first resolves a formula-driven font path, then evaluates the text and
 * wraps it to the target width through the static ITextDimension measurer. The height grows to fit
 * the wrapped text unless fixed is set. format is the wrapping routine and returns both the used
 * height and the joined lines. Any exception is printed, and sText is returned as it stood: null
 * if it was not yet created.
 */
package gallalix.tool.document.typeset.element;

import java.util.ArrayList;
import java.util.List;

import gallalix.tool.document.element.DocumentText;
import gallalix.tool.document.element.ILexElement;
import gallalix.tool.document.typeset.TypesetCoord;
import gallalix.tool.document.typeset.TypesetElementBuildException;
import gallalix.tool.document.typeset.TypesetVarSet;
import gallalix.tool.document.typeset.environment.ITextDimension;
import gallalix.tool.process.IProcessor;
import gallalix.tool.vision.LexFont;

public class TypesetText extends TypesetElement implements ITypesetElement
{
	int lineHeight;

	boolean fixed = false; // 固定高度

	public boolean isFixed()
	{
		return fixed;
	}

	public void setFixed(boolean fixed)
	{
		this.fixed = fixed;
	}

	/**
	 * This field is static and shared by every instance; it must be set through setTextDimension
	 * before build or format runs.
	 */
	static ITextDimension textDimension;

	public ILexElement build(TypesetVarSet tvs) throws TypesetElementBuildException
	{
		DocumentText sText = null;

		try
		{
			LexFont font = getFont();
			if (font.getFamily().getAdditional("formula") != null) // 字体路径是公式
			{
				IProcessor proc = (IProcessor)font.getFamily().getAdditional("formula");

				String str = proc.getResult(tvs).strValue();

				// The resolved path replaces the formula and the entry is cleared, so later builds
				// sharing this family skip evaluation and keep the first result.
				font.getFamily().setPath(str);
				font.getFamily().setAdditional("formula", null);
			}
			
			String text = getValue().getResult(tvs).strValue();
			int width = this.getWidth().getValue(tvs);
			int height = this.getHeight().getValue(tvs);

			// A non-positive lineHeight is replaced by the measured height of the whole text and
			// stored in the field, so later builds reuse it.
			if (lineHeight <= 0)
				lineHeight = textDimension.getSize(getFont(), text).y;

			Object[] r = format(text, font, width, lineHeight);

			text = (String)r[1];
			// Unless fixed, the height grows to fit the text: three lines of 20 give 60, which
			// replaces a height of 40.
			if (!fixed)
			{
				int cy = ((Integer)r[0]).intValue();
				if (height < cy)
					height = cy;
			}

			sText = new DocumentText(text, getColor(), getBgColor(), getFont(), lineHeight, width, height,
					getAlign(), getVAlign(), getTopBorder(), getBottomBorder(), getLeftBorder(), getRightBorder(), getBorderColor());
			sText.setLocation(getX().getValue(tvs), tvs.getDatum() + getY().getValue(tvs));

			resetY(tvs, sText);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return sText;
	}

	public int getLineHeight()
	{
		return lineHeight;
	}

	public void setLineHeight(int lineHeight)
	{
		this.lineHeight = lineHeight;
	}

	public static Object[] format(String str, LexFont font, int width, int lineHeight)
	{
		// The appended newline makes sure the last line is flushed into the list and counted.
		str += '\n';

		List lineList = new ArrayList();

		String line = "";

		int y = 0;

		int len = str.length();

		for (int i = 0; i < len; i++)
		{
			char c = str.charAt(i);
			
			// Newlines end a line and are not themselves appended; continue skips the append
			// below.
			if (c == '\n')
			{
				y += lineHeight;
				lineList.add(line);
				line = "";
				continue;
			}
			else
			{
				TypesetCoord tc = textDimension.getSize(font, line + c); // 文字宽度计算接口

				// When adding c would exceed the width, the current line is closed and c starts
				// the next one; if the line is still empty, an empty line is emitted first.
				if (tc.x > width)
				{
					y += lineHeight;
					lineList.add(line);
					line = "";
				}
			}

			line += c;
		}

		// Lines are joined with newlines and the first is not prefixed; the list is never empty
		// because of the appended newline.
		String s = null;
		for (int i = 0; i < lineList.size(); i++)
			s = (s == null ? "" : s + "\n") + lineList.get(i);

		// Element 0 is the height, lineHeight times the number of lines; element 1 is the wrapped
		// text. For example, "ab\ncd" that fits the width gives two lines and a height of 2 times
		// lineHeight.
		return new Object[]{new Integer(y), s};
	}

	public static ITextDimension getTextDimension()
	{
		return textDimension;
	}

	public static void setTextDimension(ITextDimension textDimension)
	{
		TypesetText.textDimension = textDimension;
	}
}
