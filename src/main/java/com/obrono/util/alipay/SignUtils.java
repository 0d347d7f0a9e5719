/*
 * Produces an RSA signature over an order string with a private key, for an Alipay payment
 * request.
 */
package com.obrono.util.alipay;

import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * RSA signing of Alipay order strings.
 */
public class SignUtils {
    private static final String TAG = "SignUtils";

    /**
     * Signs the UTF-8 bytes of content with the Base64 PKCS#8 private key, SHA256withRSA when rsa2
     * is set and SHA1withRSA otherwise, and returns the signature in Base64 on one line. A key
     * that cannot be read gives "", which the payment service then rejects.
     */
    public static String sign(String content, String privateKey, boolean rsa2) {
        try {
            // Base64.DEFAULT accepts key text that contains line breaks.
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT));
            PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(keySpec);
            Signature signature = Signature.getInstance(rsa2 ? "SHA256withRSA" : "SHA1withRSA");
            signature.initSign(key);
            signature.update(content.getBytes(StandardCharsets.UTF_8));
            // Without NO_WRAP, Base64 output would break into lines every 76 characters.
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (Exception e) {
            Log.e(TAG, "sign failed", e);
            return "";
        }
    }
}
