/*
 * Groups the user and share managers, each created once with the model, so every caller of a
 * getter works on the same instance and sees the same state.
 */
package com.dormevio.zhiyue.android.model;

import com.dormevio.zhiyue.android.utils.Share.ShareSNSManager;

public class ZhiyueModel {
    private final UserManager userManager = new UserManager();
    private final ShareSNSManager shareSNSManager = new ShareSNSManager();

    public UserManager getUserManager() {
        return userManager;
    }

    public ShareSNSManager getShareSNSManager() {
        return shareSNSManager;
    }
}
