// Stand-in for the WeChat open SDK's factory (WeChat can't be reached here). WeChat counts as not
// installed, so sendReq fails, unless a test sets nextResponse: then the next sendReq opens the
// app's wxapi.WXEntryActivity (sign-in) or wxapi.WXPayEntryActivity (payment), as WeChat would,
// and that activity's handleIntent delivers the response.
package com.tencent.mm.opensdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

public class WXAPIFactory {
    /** Set by a test: the answer to the next request; null means WeChat is not installed. */
    public static volatile BaseResp nextResponse;
    private static BaseResp delivered;
    private static final String EXTRA = "wxapi_stand_in_response";

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, true);
    }

    /**
     * The appId and checkSignature arguments are ignored; the library uses them to register the
     * app and to verify WeChat's signature.
     */
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return true;
            }

            @Override
            public boolean isWXAppInstalled() {
                // Reports WeChat as installed only while a test response is pending; the library
                // asks the package manager whether WeChat is installed.
                return nextResponse != null;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                BaseResp resp = nextResponse;
                if (resp == null) return false;
                nextResponse = null;
                if (resp instanceof SendAuth.Resp && req instanceof SendAuth.Req && ((SendAuth.Resp) resp).state == null) {
                    ((SendAuth.Resp) resp).state = ((SendAuth.Req) req).state;
                }
                if (resp instanceof PayResp && req instanceof PayReq) {
                    ((PayResp) resp).prepayId = ((PayReq) req).prepayId;
                }
                synchronized (WXAPIFactory.class) {
                    delivered = resp;
                }
                String entry = req instanceof PayReq ? ".wxapi.WXPayEntryActivity" : ".wxapi.WXEntryActivity";
                Intent intent = new Intent().setClassName(context, context.getPackageName() + entry).putExtra(EXTRA, true);
                if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.getBooleanExtra(EXTRA, false)) return false;
                BaseResp resp;
                synchronized (WXAPIFactory.class) {
                    resp = delivered;
                    delivered = null;
                }
                if (resp == null) return false;
                handler.onResp(resp);
                return true;
            }
        };
    }
}
