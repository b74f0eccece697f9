// Stand-in for Aliyun face verify's StringUtil (com.aliyun.aliyunface), not served.
package com.aliyun.aliyunface.utils;

public final class StringUtil {
    private StringUtil() {
    }

    public static boolean isNullorEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
