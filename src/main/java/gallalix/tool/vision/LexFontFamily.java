package gallalix.tool.vision;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * A named font file. The additional map carries extra settings, such as "formula": a processor
 * that yields the path when the document is built.
 */
public class LexFontFamily implements Serializable
{
	private static final long serialVersionUID = 1L;

	String name;

	String path;

	Map additional = new HashMap();

	public LexFontFamily(String name, String path)
	{
		this.name = name;
		this.path = path;
	}

	public String getName()
	{
		return name;
	}

	public String getPath()
	{
		return path;
	}

	public void setPath(String path)
	{
		this.path = path;
	}

	public Object getAdditional(String key)
	{
		return additional.get(key);
	}

	public void setAdditional(String key, Object value)
	{
		additional.put(key, value);
	}

	public LexFont derive(float size)
	{
		return new LexFont(this, size);
	}
}
