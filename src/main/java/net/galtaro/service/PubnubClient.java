/*
 * Wraps a PubNub instance to attach listeners, to subscribe to or leave single channels, and to
 * register or remove a device's FCM push token on a channel. Each method wraps its one channel in
 * a singleton list. Push registration runs asynchronously and only logs the outcome.
 */
package net.galtaro.service;

import android.util.Log;

import com.pubnub.api.PubNub;
import com.pubnub.api.callbacks.PNCallback;
import com.pubnub.api.callbacks.SubscribeCallback;
import com.pubnub.api.enums.PNPushType;
import com.pubnub.api.models.consumer.PNStatus;
import com.pubnub.api.models.consumer.push.PNPushAddChannelResult;
import com.pubnub.api.models.consumer.push.PNPushRemoveChannelResult;

import java.util.Collections;

public class PubnubClient {
    private final PubNub pubNub;

    public PubnubClient(PubNub pubNub) {
        this.pubNub = pubNub;
    }

    /**
     * Does nothing when the client was built with a null PubNub; the other methods use the
     * instance without that check.
     */
    public void addListener(SubscribeCallback listener) {
        if (pubNub != null)
            pubNub.addListener(listener);
    }

    public void removePushChannel(String channel, String deviceId){
        pubNub.removePushNotificationsFromChannels()
                .channels(Collections.singletonList(channel))
                .deviceId(deviceId)
                .pushType(PNPushType.FCM)
                .async(new PNCallback<PNPushRemoveChannelResult>() {
                    @Override
                    public void onResponse(PNPushRemoveChannelResult result, PNStatus status) {
                        // Logs the error flag at debug level on every response, whether true or
                        // false.
                        Log.d("PubNub", String.valueOf(status.isError()));
                    }
                });
    }

    public void addPushChannel(String channel, String deviceId){
        pubNub.addPushNotificationsOnChannels()
                .channels(Collections.singletonList(channel))
                .deviceId(deviceId)
                .pushType(PNPushType.FCM)
                .async(new PNCallback<PNPushAddChannelResult>() {
                    @Override
                    public void onResponse(PNPushAddChannelResult result, PNStatus status) {
                        // Unlike removal, only failures are logged here.
                        if (status.isError()){
                            Log.e("PubNub", String.valueOf(status.isError()));
                        }
                    }
                });
    }

    public void subscribe(String channel, SubscribeCallback callback) {
        // The callback parameter is not used; messages reach whatever listeners were added through
        // addListener.
        pubNub.subscribe()
                .channels(Collections.singletonList(channel))
                .execute();
    }

    public void unsubscribe(String channel) {
        pubNub.unsubscribe().channels(Collections.singletonList(channel)).execute();
    }
}
