// Stand-in for the marketing-cloud SDK (marketing push, a host service): told when the SDK is ready.
package com.salesforce.marketingcloud.sfmcsdk;

public interface SFMCSdkReadyListener {
    void ready(SFMCSdk sdk);
}
