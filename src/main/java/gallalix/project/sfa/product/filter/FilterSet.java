/*
 * Static registry of filters keyed by each filter's getName(). addFilter replaces any filter
 * already registered under that name, and getFilter throws FilterNotFoundException for an unknown
 * name, with the name in the message.
 */
package gallalix.project.sfa.product.filter;

import java.util.HashMap;
import java.util.Map;

public class FilterSet 
{
	static Map filterMap = new HashMap();
	
	public static IFilter getFilter(String name) throws FilterNotFoundException
	{
		IFilter filter = (IFilter) filterMap.get(name);
		if (filter == null)
			throw new FilterNotFoundException("未找到的过滤器：" + name);
		
		return filter;
	}
	
	public static void addFilter(IFilter filter)
	{
		filterMap.put(filter.getName(), filter);
	}
}
