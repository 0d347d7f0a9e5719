// Stand-in for the Alipay SDK's PayTask (Alipay can't be reached here): every payment comes back
// unpaid ("6001", cancelled by the user) unless a test sets nextResultStatus, e.g. to "9000".
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /** Status the next payV2 answers with; read once, then back to "6001". */
    public static volatile String nextResultStatus = "6001";

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        String status = nextResultStatus;
        nextResultStatus = "6001";
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        // On success, result echoes orderInfo, where Alipay returns its signed response JSON.
        result.put("result", "9000".equals(status) ? orderInfo : "");
        result.put("memo", "9000".equals(status) ? "" : "not paid");
        return result;
    }
}
