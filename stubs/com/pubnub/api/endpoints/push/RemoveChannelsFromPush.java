// Stand-in for the PubNub realtime-messaging SDK (a host service): unregisters a device from pushes on channels.
package com.pubnub.api.endpoints.push;

import com.pubnub.api.PubNub;
import com.pubnub.api.callbacks.PNCallback;
import com.pubnub.api.enums.PNPushType;
import com.pubnub.api.enums.PNStatusCategory;
import com.pubnub.api.models.consumer.PNStatus;
import com.pubnub.api.models.consumer.push.PNPushRemoveChannelResult;

import java.util.ArrayList;
import java.util.List;

public class RemoveChannelsFromPush {
    private final PubNub pubNub;
    private List<String> channels = new ArrayList<>();
    private String deviceId;
    private PNPushType pushType;

    public RemoveChannelsFromPush(PubNub pubNub) {
        this.pubNub = pubNub;
    }

    public RemoveChannelsFromPush channels(List<String> channels) {
        this.channels = channels;
        return this;
    }

    public RemoveChannelsFromPush deviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public RemoveChannelsFromPush pushType(PNPushType pushType) {
        this.pushType = pushType;
        return this;
    }

    /** A missing device id, push type or channel is answered with an error status, as the service does. */
    public void async(PNCallback<PNPushRemoveChannelResult> callback) {
        boolean error = deviceId == null || pushType == null || channels.isEmpty() || channels.contains(null);
        if (!error) pubNub.changePushChannels(deviceId, channels, false);
        callback.onResponse(error ? null : new PNPushRemoveChannelResult(),
                new PNStatus(error ? PNStatusCategory.PNBadRequestCategory : PNStatusCategory.PNAcknowledgmentCategory, error));
    }
}
