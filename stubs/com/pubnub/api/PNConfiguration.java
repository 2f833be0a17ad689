// Stand-in for the PubNub realtime-messaging SDK (a host service whose server can't be had here): the client's settings.
package com.pubnub.api;

public class PNConfiguration {
    private String uuid;

    public PNConfiguration setUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    public String getUuid() {
        return uuid;
    }
}
