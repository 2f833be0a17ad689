// Stand-in for the PubNub realtime-messaging SDK (a host service): subscribes to channels.
package com.pubnub.api.builder;

import com.pubnub.api.PubNub;

import java.util.ArrayList;
import java.util.List;

public class SubscribeBuilder {
    private final PubNub pubNub;
    private List<String> channels = new ArrayList<>();

    public SubscribeBuilder(PubNub pubNub) {
        this.pubNub = pubNub;
    }

    public SubscribeBuilder channels(List<String> channels) {
        this.channels = channels;
        return this;
    }

    public void execute() {
        pubNub.changeSubscription(channels, true);
    }
}
