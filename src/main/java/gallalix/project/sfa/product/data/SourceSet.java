/*
 * Process-wide registry of data parsers held in a static map, so every caller sees the same
 * entries, and adding an existing name replaces its parser.
 */
package gallalix.project.sfa.product.data;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class SourceSet implements Serializable
{
    private static final long serialVersionUID = 1L;

	static Map dataParserMap = new HashMap();
	
	public static IDataParser getDataParser(String name)
	{
		IDataParser grabber = (IDataParser)dataParserMap.get(name);
        return grabber;
	}
	
	public static void addDataParser(String name, IDataParser parser)
	{
		dataParserMap.put(name, parser);
	}
}
