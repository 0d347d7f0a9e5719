// Stand-in for AppsFlyer's event-name constants.
package com.appsflyer;

public class AFInAppEventType {
    public static final String COMPLETE_REGISTRATION = "af_complete_registration";
}
