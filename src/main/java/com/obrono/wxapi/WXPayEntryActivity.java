/*
 * Works like the sign-in entry screen: handle lets the WeChat API dispatch the intent to onReq or
 * onResp, and every path ends in finish. The payment result is forwarded unchanged to the handler
 * registered through the static weak reference. Its error code is not checked here.
 */
package com.obrono.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;

/**
 * WeChat opens this screen with the result of a payment. The result goes to the screen that
 * started the payment (VIP or Invisible upgrade), which checks the subscription; this screen
 * closes at once.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Weak, so a payment screen that closed meanwhile is not kept alive; its result is dropped.
     */
    private static WeakReference<IWXAPIEventHandler> paymentEventHandler;

    private IWXAPI api;

    /**
     * Set just before the payment request is sent. Only the latest handler is told.
     */
    public static void setPaymentEventHandler(IWXAPIEventHandler handler) {
        // Each call replaces the reference, so an earlier handler is never told.
        paymentEventHandler = new WeakReference<>(handler);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        // An intent the API does not accept closes the screen without a result.
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Null when no handler was ever set or when it has been collected; the result is then
        // dropped, but the screen still closes.
        IWXAPIEventHandler handler = paymentEventHandler == null ? null : paymentEventHandler.get();
        if (handler != null) {
            handler.onResp(resp);
        }
        finish();
    }
}
