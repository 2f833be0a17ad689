// Stand-in for the AppsFlyer attribution SDK (a host service): told the result of a deep-link lookup.
package com.appsflyer.deeplink;

public interface DeepLinkListener {
    void onDeepLinking(DeepLinkResult result);
}
