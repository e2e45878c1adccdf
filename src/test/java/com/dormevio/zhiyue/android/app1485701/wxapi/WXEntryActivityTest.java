/*
 * Checks how WXEntryActivity handles answers from WeChat. Each case builds an SDK message bundle,
 * sends it through the SDK sender and creates the activity from the intent that results. The cases
 * cover login answers (token stored, failures stamped), share answers (code recorded, toast shown)
 * and shown-message requests (article opened, activity finished).
 */
package com.dormevio.zhiyue.android.app1485701.wxapi;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.Share.ShareSNSManager;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.*;

import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    /**
     * Robolectric gives each test a fresh application, so model state does not carry over between
     * tests.
     */
    private final ZhiyueApplication app = (ZhiyueApplication) RuntimeEnvironment.getApplication();

    private WXEntryActivity deliver(Consumer<Bundle> message) {
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.bundle = new Bundle();
        message.accept(args.bundle);
        MMessageActV2.send(app, args);
        // The SDK send only records the started intent, so the activity is built from that intent
        // by hand.
        Intent intent = new Intent(shadowOf(app).getNextStartedActivity());
        intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        return Robolectric.buildActivity(WXEntryActivity.class, intent).create().get();
    }

    private void share(String transaction, int errCode, String notice) {
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.transaction = transaction;
        resp.errCode = errCode;
        deliver(resp::toBundle);
        assertEquals(notice, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginAnswers() {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "code1";
        // A default errCode of 0 counts as success: the token is stored and the activity finishes.
        assertTrue(deliver(resp::toBundle).isFinishing());
        resp.code = "code2";
        resp.errCode = -4;
        deliver(resp::toBundle);
        // The failed second answer leaves the first token in place.
        assertEquals("code1", app.getZhiyueModel().getUserManager().getWeiXinToken());
        // Only the failure is stamped, so its entry comes first in the log.
        assertEquals("reg:AUTHRES:weixin:-4", ShadowLog.getLogsForTag("StatisticalUtil").get(0).msg);
    }

    @Test
    public void shareAnswers() {
        ShareSNSManager manager = app.getZhiyueModel().getShareSNSManager();
        manager.addItem("t");
        share("t", -3, "分享失败");
        // Each answer overwrites the stored code of a registered transaction.
        assertEquals(-3, (int) manager.getItem("t"));
        share("t", -2, "您取消了分享");
        assertEquals(-2, (int) manager.getItem("t"));
        share("t", 0, "分享成功");
        assertEquals(0, (int) manager.getItem("t"));
        share("unknown", 0, "分享成功");
        // An answer for an unregistered transaction still shows a toast but adds no entry.
        assertFalse(manager.existItem("unknown"));
        assertTrue(ShadowLog.getLogsForTag("StatisticalUtil").isEmpty());
    }

    @Test
    public void shownMessageOpensItsArticle() {
        WXAppExtendObject extend = new WXAppExtendObject();
        extend.extInfo = "42";
        ShowMessageFromWX.Req req = new ShowMessageFromWX.Req();
        req.message = new WXMediaMessage(extend);
        WXEntryActivity activity = deliver(req::toBundle);
        // The extInfo value 42 becomes the article id in the opened URI.
        assertEquals("42", shadowOf(app).getNextStartedActivity().getData().getSchemeSpecificPart());
        assertTrue(activity.isFinishing());
        activity = deliver(new GetMessageFromWX.Req()::toBundle);
        // A GetMessageFromWX request opens nothing and leaves the activity running.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }
}
