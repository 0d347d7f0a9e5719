/*
 * Builds an Alipay mobile payment order string for the international flow and signs it with RSA.
 * getSignedOrderInfo joins quoted key=value pairs with &, passes the unsigned text to sign, and
 * sign hands it to SignUtils with the private key for the current environment. The signature is
 * then URL-encoded and appended together with the sign type. Both the partner and the key switch
 * on LVConfig.isProductionEnv, so debug and production orders use different credentials.
 * getOutTradeNo produces the merchant order number that callers pass in as outTradeNo.
 */
package com.obrono.util.alipay;

import com.obrono.config.LVConfig;
import com.obrono.server.data.VIPPlan;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class OrderUtils1_0_Global
{
    /**
     * Chosen per environment. getSellerID returns the same value, so the partner and seller_id
     * fields always match.
     */
    private static String getPartnerID()
    {
        if (!LVConfig.isProductionEnv())
            return "YOUR_ALIPAY_PARTNER_ID_DEBUG";
        return "YOUR_ALIPAY_PARTNER_ID_RELEASE";
    }

    private static String getSellerID()
    {
        return getPartnerID();
    }

    private static String getRSAPrivate()
    {
        if (!LVConfig.isProductionEnv())
            return "YOUR_ALIPAY_RSA_PRIVATE_KEY_DEBUG";
        return "YOUR_ALIPAY_RSA_PRIVATE_KEY_RELEASE";
    }

    /**
     * The signature covers exactly the text built here, in this field order. The currency is fixed
     * to USD and the amount is sent as rmb_fee, and every argument is wrapped in double quotes as
     * given.
     */
    public static String getSignedOrderInfo(String subject, String body,
                                            String rmbFee, String outTradeNo)
    {
        StringBuilder orderInfo = new StringBuilder();

        // 合作者身份ID
        orderInfo.append("partner=").append("\"").append(getPartnerID())
                .append("\"");

        // 卖家支付宝账号
        orderInfo.append("&seller_id=").append("\"").append(getSellerID())
                .append("\"");

        // 商户网站唯一订单号
        orderInfo.append("&out_trade_no=").append("\"").append(outTradeNo)
                .append("\"");

        // 商品名称
        orderInfo.append("&subject=").append("\"").append(subject).append("\"");

        // 商品详情
        orderInfo.append("&body=").append("\"").append(body).append("\"");

        // 币种
        orderInfo.append("&currency=").append("\"").append("USD").append("\"");

        // 金额(人民币)
        orderInfo.append("&rmb_fee=").append("\"").append(rmbFee).append("\"");

        // 服务接口名称， 固定值
        orderInfo.append("&service=")
                .append("\"mobile.securitypay.pay\"");

        // 支付类型， 固定值
        orderInfo.append("&payment_type=").append("\"1\"");

        // 参数编码， 固定值
        orderInfo.append("&_input_charset=").append("\"utf-8\"");

        // 系统名及版本号
        orderInfo.append("&appenv=").append("\"system=Android^version=3.0.1.2\"");

        // 国际站标识
        orderInfo.append(("&forex_biz=")).append("\"FP\"");

        String ori = orderInfo.toString();
        String sign = sign(orderInfo.toString());
        try
        {
            // URL-encoding stops characters such as + and / in the signature from breaking the
            // &-separated string. If UTF-8 were unsupported, the unencoded signature is kept.
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }
        // The result ends like ...&forex_biz="FP"&sign="<encoded>"&sign_type="RSA".
        String signedOrderInfoResult = ori + "&sign=" + "\"" + sign + "\"&"
                + getSignType();
        return signedOrderInfoResult;
    }

    /**
     * Joins the user id, plan id and current milliseconds with hyphens; for example, user 42 and
     * plan 3 at 1700000000000 give "42-3-1700000000000".
     */
    public static String getOutTradeNo(long vitePerID, VIPPlan VIPPlan)
    {
        return Long.toString(vitePerID) + "-" + VIPPlan.planID + "-" + System.currentTimeMillis();
    }

    /**
     * Delegates to SignUtils with the environment's private key, passing the false flag unchanged.
     */
    public static String sign(String content)
    {
        String resut = SignUtils.sign(content,
                getRSAPrivate(), false);


        return resut;
    }

    private static String getSignType()
    {
        return "sign_type=\"RSA\"";
    }
}
