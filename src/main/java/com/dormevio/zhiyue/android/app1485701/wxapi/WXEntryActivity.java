/*
 * Receives callbacks from the WeChat open SDK and turns them into app actions before closing
 * itself. onCreate builds an IWXAPI client from the application's WeChat key and hands it the
 * launching intent, which makes the SDK call back into onReq or onResp. A show-message request
 * opens the article whose id rides in the message's extension info. A response updates the
 * matching tracked share item, shows a toast for share results, stores an authorization code on
 * success and records failed authorizations.
 */
package com.dormevio.zhiyue.android.app1485701.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.app1485701.R;
import com.dormevio.zhiyue.android.model.meta.user.Vender;
import com.dormevio.zhiyue.android.utils.ArticleJumper;
import com.dormevio.zhiyue.android.utils.DataStatistics.TraceActionCommiterBuilder;
import com.dormevio.zhiyue.android.utils.Log;
import com.dormevio.zhiyue.android.utils.Notice;
import com.dormevio.zhiyue.android.utils.Share.ShareSNSManager;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbase.BaseResp.ErrCode;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String TAG = "WXEntryActivity";
    private IWXAPI api;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");
        // The splash layout gives the activity something to show while the SDK dispatches the
        // intent.
        setContentView(R.layout.splash);
        String wxKey = ((ZhiyueApplication) getApplication()).getBaseWxKey();
        this.api = WXAPIFactory.createWXAPI(this, wxKey, true);
        this.api.registerApp(wxKey);
        // This call is what triggers onReq or onResp, so registration above must come first.
        this.api.handleIntent(getIntent(), this);
    }

    public void onReq(BaseReq req) {
        Log.d(TAG, "onReq");
        switch (req.getType()) {
            case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
                // The cast assumes every show-message request carries a WXAppExtendObject; extInfo
                // is treated as the article id.
                WXAppExtendObject extend = (WXAppExtendObject) ((ShowMessageFromWX.Req) req).message.mediaObject;
                String weixinPaArticleId = extend.extInfo;
                new ArticleJumper(this).gotoArticleAction(weixinPaArticleId, false, 1);
                finish();
                return;
            default:
                // Other request types are ignored and the activity stays open.
                return;
        }
    }

    public void onResp(BaseResp resp) {
        Log.d(TAG, "onResp");
        Bundle bundle = new Bundle();
        // Stays null unless this is a share response, so the share-item updates below only run for
        // shares.
        String transaction = null;
        ShareSNSManager shareSNSManager = ((ZhiyueApplication) getApplication()).getZhiyueModel().getShareSNSManager();
        if (resp instanceof SendMessageToWX.Resp) {
            transaction = ((SendMessageToWX.Resp) resp).transaction;
        }
        switch (resp.errCode) {
            case ErrCode.ERR_SENT_FAILED:
                // The share item is reset and then updated with the same error code, but only if
                // the transaction is non-blank and still tracked.
                if (StringUtils.isNotBlank(transaction) && shareSNSManager.existItem(transaction)) {
                    shareSNSManager.resetItem(transaction, ErrCode.ERR_SENT_FAILED);
                    shareSNSManager.updateItem(transaction, ErrCode.ERR_SENT_FAILED);
                }
                if (resp instanceof SendMessageToWX.Resp) {
                    Notice.notice(this, "分享失败");
                }
                break;
            case ErrCode.ERR_USER_CANCEL:
                if (StringUtils.isNotBlank(transaction) && shareSNSManager.existItem(transaction)) {
                    shareSNSManager.resetItem(transaction, ErrCode.ERR_USER_CANCEL);
                    shareSNSManager.updateItem(transaction, ErrCode.ERR_USER_CANCEL);
                }
                if (resp instanceof SendMessageToWX.Resp) {
                    Notice.notice(this, "您取消了分享");
                }
                break;
            case ErrCode.ERR_OK:
                resp.toBundle(bundle);
                // Copying the response into a Bundle and rebuilding it as SendAuth.Resp lets the
                // code field be read whatever response subclass arrived.
                String code = new SendAuth.Resp(bundle).code;
                ((ZhiyueApplication) getApplication()).getZhiyueModel().getUserManager().setWeiXinToken(code);
                if (StringUtils.isNotBlank(transaction) && shareSNSManager.existItem(transaction)) {
                    shareSNSManager.resetItem(transaction, ErrCode.ERR_OK);
                    shareSNSManager.updateItem(transaction, ErrCode.ERR_OK);
                }
                if (resp instanceof SendMessageToWX.Resp) {
                    Notice.notice(this, "分享成功");
                }
                break;
        }
        // Only failed authorizations are recorded, tagged as WeChat with the numeric error code.
        if (resp instanceof SendAuth.Resp) {
            if (resp.errCode != ErrCode.ERR_OK) {
                StatisticalUtil.traceActionCommit(TraceActionCommiterBuilder.buildRegActionStamp(TraceActionCommiterBuilder.RegActionType.AUTHRES, Vender.WEIXIN_TAG, String.valueOf(resp.errCode)));
            }
        }
        // Reached for every response, including error codes not handled above, so the activity
        // always closes after a response.
        finish();
    }
}
