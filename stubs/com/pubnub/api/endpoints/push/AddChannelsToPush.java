// Stand-in for the PubNub realtime-messaging SDK (a host service): registers a device for pushes on channels.
package com.pubnub.api.endpoints.push;

import com.pubnub.api.PubNub;
import com.pubnub.api.callbacks.PNCallback;
import com.pubnub.api.enums.PNPushType;
import com.pubnub.api.enums.PNStatusCategory;
import com.pubnub.api.models.consumer.PNStatus;
import com.pubnub.api.models.consumer.push.PNPushAddChannelResult;

import java.util.ArrayList;
import java.util.List;

public class AddChannelsToPush {
    private final PubNub pubNub;
    private List<String> channels = new ArrayList<>();
    private String deviceId;
    private PNPushType pushType;

    public AddChannelsToPush(PubNub pubNub) {
        this.pubNub = pubNub;
    }

    public AddChannelsToPush channels(List<String> channels) {
        this.channels = channels;
        return this;
    }

    public AddChannelsToPush deviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public AddChannelsToPush pushType(PNPushType pushType) {
        this.pushType = pushType;
        return this;
    }

    /** A missing device id, push type or channel is answered with an error status, as the service does. */
    public void async(PNCallback<PNPushAddChannelResult> callback) {
        boolean error = deviceId == null || pushType == null || channels.isEmpty() || channels.contains(null);
        if (!error) pubNub.changePushChannels(deviceId, channels, true);
        callback.onResponse(error ? null : new PNPushAddChannelResult(),
                new PNStatus(error ? PNStatusCategory.PNBadRequestCategory : PNStatusCategory.PNAcknowledgmentCategory, error));
    }
}
