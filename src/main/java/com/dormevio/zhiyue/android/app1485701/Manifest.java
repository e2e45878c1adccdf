/*
 * Holds two permission names as string constants in a nested class, so code can refer to them
 * without repeating the literals.
 */
package com.dormevio.zhiyue.android.app1485701;

public final class Manifest {
    public static final class permission {
        public static final String MIPUSH_RECEIVE = "com.dormevio.zhiyue.android.app1485701.permission.MIPUSH_RECEIVE";
        public static final String app1485701 = "getui.permission.GetuiService.com.cutt.zhiyue.android.app1485701";
    }
}
