/*
 * Login reply carrying the account, session token, image server and settings; needCode defaults to
 * false.
 */
package com.obrono.server.message;

import com.obrono.server.data.Account;
import com.obrono.server.data.Setting;

public class LoginResponse extends PostResponse {
    public Account account;
    public String sessionToken;
    public String imageServer;
    public boolean needCode = false;
    public Setting setting;

    public String rcIMToken;

    /**
     * These boxed Long and Integer fields stay null when unset, unlike primitives, which would
     * default to 0.
     */
    public Long serverTime;

    public Integer grantCoin;

    public Integer totalNewUpdate;
    public Integer totalNewLike;
    public Integer totalNewVisitor;
    public Integer totalNewFollower;
    public Integer totalUnreadMessage;
}
