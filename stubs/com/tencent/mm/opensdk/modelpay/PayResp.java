// Stand-in for the WeChat open SDK's payment response (what a test hands WXAPIFactory.nextResponse for a payment).
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public class PayResp extends BaseResp {
    /** The order paid; filled from the request by the WXAPIFactory stand-in. */
    public String prepayId;

    @Override
    public int getType() {
        return ConstantsAPI.COMMAND_PAY_BY_WX;
    }
}
