/*
 * Public string fields with no validation, read as they stand when the payment request is built.
 */
package com.obrono.server.message;

/**
 * The signed WeChat Pay order the server prepared; each field is copied into the PayReq.
 */
public class GetWeChatPrepayIDResponse {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}
