/*
 * Holds a constant naming the app's push-receive permission string.
 */
package com.obrono;

public final class Manifest {

    public static final class permission {
        public static final String MIPUSH_RECEIVE = "com.obrono.permission.MIPUSH_RECEIVE";
    } // end inner-class permission
}
