package com.n22.tplife.rates.util;

public final class StringUtils {
    /** 隐藏的构造函数 **/
    private StringUtils() {
        super();
    }

    /**
     * 判断是否为bank
     * 
     * @param str
     *            字符串
     * @return 判断结果
     */
    public static boolean isBlank(final String str) {
        // Blank means null, or only characters up to U+0020, which trim removes.
        return str == null ? true : str.trim().equals("");
    }

    /**
     * 判断是否不为bank
     * 
     * @param str
     *            字符串
     * @return 判断结果
     */
    public static boolean isNotBlank(final String str) {
        return !isBlank(str);
    }

    /**
     * 处理为bank的情况
     * 
     * @param str
     *            字符串
     * @return 结果
     */
    public static String trimToBlank(final String str) {
        return isBlank(str) ? "" : str.trim();
    }

    /**
     * 处理为null的情况
     * 
     * @param str
     *            字符串
     * @return 结果
     */
    public static String trimToNull(final String str) {
        return isBlank(str) ? null : str.trim();
    }

    /**
     * 分割字符串
     * 
     * @param str
     *            字符串
     * @param reg
     *            分隔符
     * @return 字符串组
     */
    public static String[] split(final String str, final String reg) {
        // 结果字符串组
        String[] ss = {str};

        // 有效性检测
        if (str == null || reg == null) {
            // A null str yields a one-element array holding null.
            return ss;
        }

        // 包含分隔符
        int idx = str.indexOf(reg);
        // The presence check is literal, reg is quoted so String.split also treats it literally, and
        // trailing empty pieces are dropped.
        if (-1 != idx) {
            ss = str.split(java.util.regex.Pattern.quote(reg));
        }

        // 返回结果
        return ss;
    }

    public static void main(final String[] args) {
        
    }

}
