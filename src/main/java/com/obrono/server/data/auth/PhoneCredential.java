/*
 * Phone sign-in credential pairing a phone number with a code, tagged PHONE.
 */
package com.obrono.server.data.auth;

public class PhoneCredential extends AuthCredential {
    public String phone;
    public String code;

    public PhoneCredential(String phone, String code) {
        super(AuthProvider.PHONE);
        this.phone = phone;
        this.code = code;
    }
}
