/*
 * Generic PostResponse carrying a single int result, which is 0 unless set.
 */
package com.obrono.server.message;

public class IntegerResponse extends PostResponse{
    public int result;
}
