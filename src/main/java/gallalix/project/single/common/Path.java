package gallalix.project.single.common;

/**
 * Where the engine's config lives: the product definitions in its product/ folder (read by
 * InitData) and the factor config factor.properties.
 */
public class Path
{
	static String extendPath;

	public static void setExtendPath(String path)
	{
		extendPath = path;
	}

	public static String getExtendPath()
	{
		return extendPath;
	}
}
