// Stand-in for the Alipay SDK's environment switch (Alipay can't be reached here; PayTask's
// stand-in answers the same in either environment).
package com.alipay.sdk.app;

public class EnvUtils {
    public enum EnvEnum { ONLINE, SANDBOX }

    /**
     * Does nothing here, where Alipay switches between its online and sandbox gateways.
     */
    public static void setEnv(EnvEnum env) {
    }
}
