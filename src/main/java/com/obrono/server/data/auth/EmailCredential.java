/*
 * Email sign-in credential carrying an address, a password and a code; the constructor tags it
 * with the EMAIL provider.
 */
package com.obrono.server.data.auth;

public class EmailCredential extends AuthCredential {
    public String email;
    public String password;
    public String code;

    public EmailCredential(String email, String password, String code) {
        super(AuthProvider.EMAIL);
        this.email = email;
        this.password = password;
        this.code = code;
    }
}
