// Stand-in for the PubNub realtime-messaging SDK (a host service): a message received on a channel.
package com.pubnub.api.models.consumer.pubsub;

import com.google.gson.JsonElement;

public class PNMessageResult {
    private final String channel;
    private final JsonElement message;

    public PNMessageResult(String channel, JsonElement message) {
        this.channel = channel;
        this.message = message;
    }

    public String getChannel() {
        return channel;
    }

    public JsonElement getMessage() {
        return message;
    }
}
