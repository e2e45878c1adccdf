/*
 * Reports whether text has at least one non-whitespace character; null, empty and all-space
 * strings give false.
 */
package com.dormevio.zhiyue.android.utils;

public class StringUtils {
    public static boolean isNotBlank(String s) {
        return s != null && s.trim().length() > 0;
    }
}
