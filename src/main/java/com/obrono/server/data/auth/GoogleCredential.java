/*
 * Google sign-in credential carrying only an ID token, tagged GOOGLE.
 */
package com.obrono.server.data.auth;

public class GoogleCredential extends AuthCredential {
    public String idToken;

    public GoogleCredential(String idToken) {
        super(AuthProvider.GOOGLE);
        this.idToken = idToken;
    }
}
