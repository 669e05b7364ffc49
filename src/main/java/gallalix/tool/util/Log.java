/*
 * Writes prefixed log lines to standard output, filtered by one static level that defaults to ALL.
 */
package gallalix.tool.util;

public class Log
{

    public Log() {
    }
    
    final public static int NONE = 0;
    
    final public static int ALL = 1;
    
    final public static int ERROR_ONLY = 2;
    
    final public static int WARN_AND_ERROR = 3;
    
    /**
     * Shared by every caller: NONE silences all output, ERROR_ONLY keeps only errors, and
     * WARN_AND_ERROR drops info.
     */
    static int level = ALL;
    
    public static void error(String str) {
    	if (level != NONE)
    		System.out.println("ERROR - " + str);
    }

    public static void error(Exception e) {
    	if (level != NONE)
    	{
    		// The prefix goes to standard output but printStackTrace writes to standard error, so
    		// the two may appear apart.
    		System.out.print("ERROR - ");
    		e.printStackTrace();
    	}
    }

    public static void warn(String str) {
    	if (level == ALL || level == WARN_AND_ERROR)
    		System.out.println("WARN - " + str);
    }

    public static void info(String str) {
    	if (level == ALL)
    		System.out.println("INFO - " + str);
    }
}
