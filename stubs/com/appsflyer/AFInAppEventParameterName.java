// Stand-in for the AppsFlyer attribution SDK: the event parameter names.
package com.appsflyer;

public class AFInAppEventParameterName {
    public static final String REVENUE = "af_revenue";
    public static final String CURRENCY = "af_currency";
    public static final String CONTENT_TYPE = "af_content_type";
}
