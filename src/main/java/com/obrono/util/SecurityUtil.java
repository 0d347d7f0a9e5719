/*
 * Computes the MD5 digest of a string's UTF-8 bytes as 32 lowercase hex characters, or an empty
 * string if the encoding or algorithm is unavailable. A null input throws NullPointerException.
 */
package com.obrono.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SecurityUtil {
    public static String getMD5Hex( final String inputString) {
        try {
            byte[] bytesOfMessage = inputString.getBytes("UTF-8");
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] thedigest = md.digest(bytesOfMessage);
            StringBuffer sb = new StringBuffer();
            for (byte b : thedigest) {
                // Masking turns the signed byte into 0 to 255, so byte -1 prints "ff" instead of
                // "ffffffff".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (UnsupportedEncodingException | NoSuchAlgorithmException e) {
        }
        return "";
    }
}
