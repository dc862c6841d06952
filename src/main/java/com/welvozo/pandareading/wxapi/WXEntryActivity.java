package com.welvozo.pandareading.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.welvozo.pandareading.utils.EventMessage;
import com.welvozo.pandareading.utils.MyLogUtils;
import com.welvozo.pandareading.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat calls this Activity back after a login (SendAuth) or a share. A granted login's code is
 * posted as EventMessage(2456, code) for LoginActivity, whose backend call (Url_LOGIN_wX) takes
 * it as the user's WeChat id. A share answer is toasted when it belongs to the share ShareUtils recorded.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    static final String APP_ID = "YOUR_WX_APP_ID";

    private static boolean isRequestShare = false;
    private static String shareTransaction;
    private static String shareType;

    private IWXAPI api;

    /**
     * Called right after a share request is sent, so the answer with the same transaction is
     * reported to the user.
     */
    public static void setIsRequestShare(boolean requestShare, String transaction, String type) {
        isRequestShare = requestShare;
        shareTransaction = transaction;
        shareType = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, APP_ID);
        // An intent WeChat did not send leaves nothing to wait for.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        MyLogUtils.debug("TAG", "------ WeChat resp type " + resp.getType() + " errCode " + resp.errCode);
        if (resp instanceof SendAuth.Resp) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                EventBus.getDefault().post(new EventMessage(2456, ((SendAuth.Resp) resp).code));
            }
        } else if (resp instanceof SendMessageToWX.Resp
                && isRequestShare && TextUtils.equals(resp.transaction, shareTransaction)) {
            isRequestShare = false;
            MyLogUtils.debug("TAG", "------ share type " + shareType + " result " + resp.errCode);
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                ToastUtil.ShowShortToast("分享成功");
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                ToastUtil.ShowShortToast("分享取消");
            } else {
                ToastUtil.ShowShortToast("分享失败");
            }
        }
        finish();
    }
}
