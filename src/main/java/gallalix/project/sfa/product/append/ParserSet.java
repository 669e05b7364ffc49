/*
 * Static registry that maps each parser's name to the parser so callers can look it up by the name
 * it reports.
 */
package gallalix.project.sfa.product.append;

import java.util.HashMap;
import java.util.Map;

public class ParserSet
{
	/**
	 * Shared by all callers; adding a second parser with the same name replaces the first, and an
	 * unknown name returns null.
	 */
	static Map parserMap = new HashMap();
	
	public static void addAppendParser(IAppendParser appendParser)
	{
	    parserMap.put(appendParser.getName(), appendParser);
	}

	public static IAppendParser getAppendParser(String name)
	{
	    return (IAppendParser)parserMap.get(name);
	}
}
