/*
 * Records a statistics stamp by writing it as a debug log under the tag StatisticalUtil.
 */
package com.dormevio.zhiyue.android.utils;

public class StatisticalUtil {
    public static void traceActionCommit(String stamp) {
        Log.d("StatisticalUtil", stamp);
    }
}
