// Stand-in for AppsFlyer's event-parameter constants.
package com.appsflyer;

public class AFInAppEventParameterName {
    public static final String CONTENT_ID = "af_content_id";
}
