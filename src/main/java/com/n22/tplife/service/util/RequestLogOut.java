/*
 * Prints a servlet request's parameters to standard output under the given class name, with one
 * key prefix per parameter followed by its values.
 */
package com.n22.tplife.service.util;

import java.util.Iterator;
import java.util.Map;

import javax.servlet.ServletRequest;

/**
 * @name 解析ServletRequest 中的参数
 * 
 *
 */
public class RequestLogOut {
    /**
     * 向控制台打印参数
     * 
     * @param className
     * @param request
     */
    public static void log(String className, ServletRequest request) {

        Map requestParameterMap = request.getParameterMap();
        Iterator i = requestParameterMap.entrySet().iterator();
        System.out.println(new StringBuffer("className is ")
                .append(className).toString());
        while (i.hasNext()) {
            Map.Entry entry = (Map.Entry) i.next();
            System.out.print(new StringBuffer("requestParameterKey==:").append(
                    entry.getKey()).append(",").append(
                    "reqeustParameterValue==").toString());
            String[] requestParameterValues = (String[]) entry.getValue();
            for (int p = 0; p < requestParameterValues.length; p++) {
                // Each value ends with a newline, so the first value shares the key's line and
                // further values of a multi-value parameter follow on their own lines.
                System.out.println(requestParameterValues[p]);
            }
        }
    }

}
