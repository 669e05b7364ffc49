/*
 * Keeps a process-wide map of named resources, filled by ProposalUtil with File objects for images
 * and strings for texts.
 */
package gallalix.project.sfa.proposal;

import java.util.HashMap;
import java.util.Map;

public class ProposalResource
{
	static Map resourceMap = new HashMap();

	public static void put(String key, Object image)
	{
		resourceMap.put(key, image);
	}

	public static Object get(String key)
	{
		return resourceMap.get(key);
	}
}
