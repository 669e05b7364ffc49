/*
 * Defines the numeric codes for status, resource type and device type, along with label arrays
 * indexed by those codes. Static helpers turn a code or a byte count into display text.
 */
package com.n22.tplife.syncresource.domain;

public class SyncResourceConstantUtil {

    
    /**
     * 状态0无效
     */
    public static final Integer STATUS_INVALID = new Integer(0);
    
    /**
     * 状态1有效
     */
    public static final Integer STATUS_VALID = new Integer(1);
    
    public static final String[] statusStr = {"失效", "有效"};
    
    /**
     * 资源类型：图片文件
     */
    public static final Integer RESOURCE_TYPE_IMG = new Integer(1);
    
    /**
     * 资源类型：网页
     */
    public static final Integer RESOURCE_TYPE_HTML = new Integer(2);
    
    /**
     * 资源类型：数据文件
     */
    public static final Integer RESOURCE_TYPE_DATA = new Integer(3);
    
    
    public static final Integer USE_DEVICE_IPHONE = new Integer(1);
    public static final Integer USE_DEVICE_IPAD = new Integer(2);
    
    public static final Integer USE_DEVICE_ANDROID = new Integer(3);
    
    public static final Integer USE_DEVICE_STANDALONE = new Integer(4);
    
    public static final String[] resourceTypes = {"图片文件", "网页文件", "数据文件"};
    
    public static final String[] useDeviceTypes = {"iphone", "ipad", "android","单机版"};
    
    public static final String[] fileSizeStr = {"B", "KB", "M", "G", "T"};
    
    
    /**
     * Codes start at 1, so the code minus one indexes resourceTypes; for example, 2 gives the
     * second label. Null gives an empty string.
     */
    public static String getResourceType(Integer resourceType) {
        if(resourceType == null) return "";
        return resourceTypes[resourceType - 1];
    }
    
    public static String getUseDeviceType(Integer useDeviceType) {
        if(useDeviceType == null) return "";
        return useDeviceTypes[useDeviceType - 1];
    }
    
    /**
     * Divides by 1024 while the value exceeds 1024, counting the steps to pick the unit, then
     * rounds to two decimals. For example, 211888 divided by 1024 is 206.92…, which is not above
     * 1024, so i is 1 and the result is 206.92KB. Exactly 1024 stays as 1024.0B because the test
     * is strictly greater than.
     */
    public static String getFileSizeStr(long size) {
        
        int i = 0;
        long num = 1024;
        double result = (double)size;
        while(result > num) {
            result = result / num;
            i++;
        }
        
        return Math.round(result * 100) / 100D + fileSizeStr[i];
    }
    
    /**
     * Unlike the other lookups, status codes start at 0, so the value indexes statusStr directly.
     */
    public static String getStatusStr(Integer status) {
        return status == null ? "" : statusStr[status];
    }
    
    /**
     * Prints the label for 211888 bytes, which is 206.92KB.
     */
    public static void main(String[] args) {
        System.out.println(SyncResourceConstantUtil.getFileSizeStr(211888));
    }
    
}
