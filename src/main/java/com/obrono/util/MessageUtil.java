/*
 * Names the message templates; each constant carries the string that getValue returns, and
 * REMIND_VERIFY is the one passed to LVServer.sendMessage.
 */
package com.obrono.util;

public class MessageUtil {
    public enum TEMPLATE {
        PS_REQUEST("ps-request"),
        WINK("wink"),
        REMIND_VERIFY("remind-verify");

        private String value;
        TEMPLATE(String v) {
            value = v;
        }

        public String getValue() {
            return value;
        }
    };

}
