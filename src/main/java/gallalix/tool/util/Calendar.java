/*
 * Converts between Date and text with SimpleDateFormat, defaulting to day precision and returning
 * null instead of throwing when the input cannot be handled.
 */
package gallalix.tool.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Calendar {

    public Calendar() {
    }
    
    public static Date getDate(String date) {
        return getDate(date, "yyyy-MM-dd");
    }
   
    public static Date getDate(int y, int m, int d) {
        // Pads month and day to two digits, so 3 and 7 become "03" and "07" before parsing as
        // yyyy-MM-dd.
        return getDate(y + "-" + (m < 10 ? "0" + m : m) + "-" + (d < 10 ? "0" + d : d), "yyyy-MM-dd");
    }
    
    public static Date getDate(String date, String f) {
        // A new formatter for each call, so no formatter state is shared between calls.
        SimpleDateFormat sdf = new SimpleDateFormat();
        
        Date d = null;
        try {
            // A null or empty pattern means full date and time; a parse failure is swallowed and
            // leaves d null.
            sdf.applyPattern(f == null || "".equals(f) ? "yyyy-MM-dd HH:mm:ss" : f);
            d = sdf.parse(date);
        } catch (Exception e) {
        }

        return d;
    }
    
    public static String getString(Date date) {
        return getString(date, "yyyy-MM-dd");
    }
    
    public static String getString(Date date, String f) {
        SimpleDateFormat sdf = new SimpleDateFormat();

        String str = null;
        try {
            sdf.applyPattern(f == null || "".equals(f) ? "yyyy-MM-dd HH:mm:ss" : f);
            // A null date makes format throw, which is caught, so the result is null.
            str = sdf.format(date);
        } catch (Exception e) {
        }

        return str;
    }
    
    /**
     * Compares day strings in the default time zone, so any time on the current day matches.
     */
    public static boolean isToday(Date d) {
    	if (d == null)
    		return false;
    	else
    		return getString(new Date()).equals(getString(d));
    }
}
