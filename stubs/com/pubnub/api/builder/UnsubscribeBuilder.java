// Stand-in for the PubNub realtime-messaging SDK (a host service): leaves channels.
package com.pubnub.api.builder;

import com.pubnub.api.PubNub;

import java.util.ArrayList;
import java.util.List;

public class UnsubscribeBuilder {
    private final PubNub pubNub;
    private List<String> channels = new ArrayList<>();

    public UnsubscribeBuilder(PubNub pubNub) {
        this.pubNub = pubNub;
    }

    public UnsubscribeBuilder channels(List<String> channels) {
        this.channels = channels;
        return this;
    }

    public void execute() {
        pubNub.changeSubscription(channels, false);
    }
}
