// Stand-in for the PubNub realtime-messaging SDK (a host service whose server can't be had here): keeps subscriptions and push registrations in memory and answers at once.
package com.pubnub.api;

import com.pubnub.api.builder.SubscribeBuilder;
import com.pubnub.api.builder.UnsubscribeBuilder;
import com.pubnub.api.callbacks.SubscribeCallback;
import com.pubnub.api.endpoints.push.AddChannelsToPush;
import com.pubnub.api.endpoints.push.RemoveChannelsFromPush;
import com.pubnub.api.enums.PNStatusCategory;
import com.pubnub.api.models.consumer.PNStatus;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class PubNub {
    private final PNConfiguration configuration;
    private final List<SubscribeCallback> listeners = new CopyOnWriteArrayList<>();
    private final Set<String> subscribedChannels = new LinkedHashSet<>();
    /** Push channels per device (push token). */
    private final Map<String, Set<String>> pushChannels = new HashMap<>();

    public PubNub(PNConfiguration configuration) {
        this.configuration = configuration;
    }

    public PNConfiguration getConfiguration() {
        return configuration;
    }

    public void addListener(SubscribeCallback listener) {
        listeners.add(listener);
    }

    public AddChannelsToPush addPushNotificationsOnChannels() {
        return new AddChannelsToPush(this);
    }

    public RemoveChannelsFromPush removePushNotificationsFromChannels() {
        return new RemoveChannelsFromPush(this);
    }

    public SubscribeBuilder subscribe() {
        return new SubscribeBuilder(this);
    }

    public UnsubscribeBuilder unsubscribe() {
        return new UnsubscribeBuilder(this);
    }

    public synchronized Set<String> getSubscribedChannels() {
        return new LinkedHashSet<>(subscribedChannels);
    }

    public synchronized Set<String> getPushChannels(String deviceId) {
        Set<String> channels = pushChannels.get(deviceId);
        return channels == null ? new LinkedHashSet<>() : new LinkedHashSet<>(channels);
    }

    public synchronized void changePushChannels(String deviceId, List<String> channels, boolean add) {
        Set<String> set = pushChannels.computeIfAbsent(deviceId, k -> new LinkedHashSet<>());
        if (add) set.addAll(channels); else set.removeAll(channels);
    }

    public void changeSubscription(List<String> channels, boolean subscribe) {
        synchronized (this) {
            if (subscribe) subscribedChannels.addAll(channels); else subscribedChannels.removeAll(channels);
        }
        PNStatus status = new PNStatus(subscribe ? PNStatusCategory.PNConnectedCategory
                : PNStatusCategory.PNDisconnectedCategory, false);
        for (SubscribeCallback listener : listeners) listener.status(this, status);
    }
}
