/*
 * A process-wide static name-to-value store; putting an existing name replaces its value, and
 * getting an unknown name returns null.
 */
package gallalix.project.sfa;

import java.util.HashMap;
import java.util.Map;

public class Environment {
	private static Map envMap = new HashMap();

	public static void put(String varName, Object var) {
		envMap.put(varName, var);
	}

	public static Object get(String varName) {
		return envMap.get(varName);
	}
}
