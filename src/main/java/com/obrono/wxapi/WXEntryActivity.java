package com.obrono.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.obrono.util.WeChatSignInHelper;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat opens this screen with the answer to a sign-in request. The authorization code goes to
 * WeChatSignInHelper, which signs in or links the account with it; the screen closes at once.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        // An intent that does not come from WeChat has nothing to answer.
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    /**
     * Only a granted sign-in carries a code; a refusal, a cancel or any other answer ends the
     * pending request.
     */
    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            WeChatSignInHelper.deliverAuthCode(((SendAuth.Resp) resp).code, ((SendAuth.Resp) resp).state);
        } else {
            WeChatSignInHelper.deliverAuthFailed();
        }
        finish();
    }
}
