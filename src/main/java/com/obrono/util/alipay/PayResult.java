/*
 * Holds the fields of an Alipay payment result map by copying its resultStatus, result, memo and
 * tradeNo entries into fields that the getters return. A null map leaves every field null, and
 * keys other than these four are ignored.
 */
package com.obrono.util.alipay;

import android.text.TextUtils;

import java.util.Map;

public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;
    private String tradeNo;
    /**
     * Map key for the trade number, public so that callers can use the same name.
     */
    public static final String TRADE_NO = "tradeNo";

    public PayResult(Map<String, String> inMap)
    {
        Map<String, String> rawResult = inMap;

        if (rawResult == null)
        {
            return;
        }

        // Each key is checked against the four names in turn. None of the names is null, so a null
        // key matches nothing.
        for (String key : rawResult.keySet())
        {
            if (TextUtils.equals(key, "resultStatus"))
            {
                resultStatus = rawResult.get(key);
            } else
                if (TextUtils.equals(key, "result"))
                {
                    result = rawResult.get(key);
                } else
                    if (TextUtils.equals(key, "memo"))
                    {
                        memo = rawResult.get(key);
                    } else
                        if(TextUtils.equals(key, TRADE_NO))
                        {
                            tradeNo = rawResult.get(key);
                        }
        }
    }

    @Override
    public String toString()
    {
        // The trade number is not part of this summary.
        return "resultStatus={" + resultStatus + "};memo={" + memo
                + "};result={" + result + "}";
    }

    /**
     * @return the resultStatus
     */
    public String getResultStatus()
    {
        return resultStatus;
    }

    /**
     * @return the memo
     */
    public String getMemo()
    {
        return memo;
    }

    /**
     * @return the result
     */
    public String getResult()
    {
        return result;
    }

    public String getTradeNo()
    {
        return tradeNo;
    }
}
