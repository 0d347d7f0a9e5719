/*
 * Sign-in credential for the APPLE provider: the constructor fixes the provider tag, and the three
 * public string fields are what gets written as the credential body.
 */
package com.obrono.server.data.auth;

public class AppleCredential extends AuthCredential {
    public String identityToken;
    public String authorizationCode;
    public String displayName;

    public AppleCredential(String identityToken, String authorizationCode, String displayName) {
        super(AuthProvider.APPLE);
        this.identityToken = identityToken;
        this.authorizationCode = authorizationCode;
        this.displayName = displayName;
    }
}
