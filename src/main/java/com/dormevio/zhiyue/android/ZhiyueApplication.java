/*
 * Holds one ZhiyueModel for the whole process and reads the WeChat key from string resources, so
 * other code reaches shared state through the Application object.
 */
package com.dormevio.zhiyue.android;

import android.app.Application;

import com.dormevio.zhiyue.android.app1485701.R;
import com.dormevio.zhiyue.android.model.ZhiyueModel;

public class ZhiyueApplication extends Application {
    private final ZhiyueModel zhiyueModel = new ZhiyueModel();

    public String getBaseWxKey() {
        return getString(R.string.wx_key);
    }

    public ZhiyueModel getZhiyueModel() {
        return zhiyueModel;
    }
}
