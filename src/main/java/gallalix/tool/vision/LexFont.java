package gallalix.tool.vision;

import java.io.Serializable;

/**
 * A font family at one size. The size is in document units (tenths of a millimetre).
 */
public class LexFont implements Serializable
{
	private static final long serialVersionUID = 1L;

	LexFontFamily family;

	float size;

	public LexFont(LexFontFamily family, float size)
	{
		this.family = family;
		this.size = size;
	}

	/**
	 * The family name; exporters use it as the font key.
	 */
	public String getName()
	{
		return family == null ? null : family.getName();
	}

	public float getSize()
	{
		return size;
	}

	public LexFontFamily getFamily()
	{
		return family;
	}
}
