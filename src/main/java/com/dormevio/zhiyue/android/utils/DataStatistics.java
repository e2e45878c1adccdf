/*
 * Builds text stamps for registration events by joining their fields with colons.
 */
package com.dormevio.zhiyue.android.utils;

public class DataStatistics {
    public static class TraceActionCommiterBuilder {
        public enum RegActionType { AUTHRES }

        public static String buildRegActionStamp(RegActionType type, String vender, String result) {
            // AUTHRES, weixin and -4 give reg:AUTHRES:weixin:-4; a null vender or result appears
            // as the text null.
            return "reg:" + type + ":" + vender + ":" + result;
        }
    }
}
