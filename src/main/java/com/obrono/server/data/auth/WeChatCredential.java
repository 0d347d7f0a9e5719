/*
 * WeChat sign-in credential holding a single code, tagged WECHAT.
 */
package com.obrono.server.data.auth;

public class WeChatCredential extends AuthCredential {
    public String code;

    public WeChatCredential(String code) {
        super(AuthProvider.WECHAT);
        this.code = code;
    }
}
