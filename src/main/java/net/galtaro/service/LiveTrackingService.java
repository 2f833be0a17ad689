/*
 * Listens on a PubNub channel for courier heartbeats and turns each one into saved trip state and
 * a callback. The constructor registers the service as a PubNub listener, so messages reach
 * message() once subscribeChannel has subscribed through PubnubClient. Each heartbeat is written
 * to LiveTrackingStore in the shared preferences, copied into fields and then passed to the
 * Listener. unsubscribe leaves the channel named by the last subscribeChannel call.
 */
package net.galtaro.service;

import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pubnub.api.PubNub;
import com.pubnub.api.callbacks.SubscribeCallback;
import com.pubnub.api.enums.PNStatusCategory;
import com.pubnub.api.models.consumer.PNStatus;
import com.pubnub.api.models.consumer.objects_api.channel.PNChannelMetadataResult;
import com.pubnub.api.models.consumer.objects_api.membership.PNMembershipResult;
import com.pubnub.api.models.consumer.objects_api.uuid.PNUUIDMetadataResult;
import com.pubnub.api.models.consumer.pubsub.PNMessageResult;
import com.pubnub.api.models.consumer.pubsub.PNPresenceEventResult;
import com.pubnub.api.models.consumer.pubsub.PNSignalResult;
import com.pubnub.api.models.consumer.pubsub.files.PNFileEventResult;
import com.pubnub.api.models.consumer.pubsub.message_actions.PNMessageActionResult;

import java.lang.reflect.Type;
import java.util.Map;

import net.galtaro.helpers.Listener;
import net.galtaro.maps.Coordinate;
import net.galtaro.model.LiveTrackingHeartBeat;
import net.galtaro.store.LiveTrackingStore;

public class LiveTrackingService extends SubscribeCallback implements ILiveTrackingService {
    private final PubnubClient pubnubClient;
    private final SharedPreferences preferences;
    /**
     * Set by subscribeChannel and may stay null; heartbeats are then still stored, but nobody is
     * called back.
     */
    private Listener listener;
    private LiveTrackingStore store;
    private String channel;
    /**
     * Written from each heartbeat in message(), alongside the store.
     */
    private int tripId, courierId;
    private Coordinate lastCoordinate;

    public LiveTrackingService(PubnubClient client, SharedPreferences preferences) {
        pubnubClient = client;
        // Registering here means every message delivered to this client reaches message(),
        // whichever channel it came from; the check there only asks for a non-null channel.
        pubnubClient.addListener(this);

        this.preferences = preferences;
        store = new LiveTrackingStore(preferences);
    }

    public void subscribeChannel(String channel, Listener listener) {
        this.channel  = channel;
        this.listener = listener;

        try {
            // PubnubClient.subscribe ignores its callback argument, so delivery relies on the
            // listener added in the constructor. Failures are logged and not rethrown, so the
            // caller gets no signal.
            pubnubClient.subscribe(channel, this);
        } catch (Exception ex) {
            Log.e("Error", ex.getMessage());
        }
    }

    @Override
    public void status(PubNub pubnub, PNStatus status) {
        if (status.getCategory() == PNStatusCategory.PNUnexpectedDisconnectCategory) {
            // This event happens when radio / connectivity is lost
        } else if (status.getCategory() == PNStatusCategory.PNConnectedCategory) {
            // Connect event.
        } else if (status.getCategory() == PNStatusCategory.PNReconnectedCategory) {
            // This event happens when radio / connectivity is lost, then regained.
        }
    }

    @Override
    public void message(PubNub pubnub, PNMessageResult message) {

        if (message.getChannel() != null) {

            Gson gson      = new Gson();
            Type mapType   = new TypeToken<Map<String, Object>>() {}.getType();
            Map<?, ?> data = gson.fromJson(message.getMessage(), mapType);

            // The message is first read as a generic map only to see whether it carries a pn_gcm
            // key; such messages hold push payloads and are skipped, and all others are read again
            // as a LiveTrackingHeartBeat.
            if (!data.containsKey("pn_gcm")) {
                LiveTrackingHeartBeat heartBeat = gson.fromJson(message.getMessage(), LiveTrackingHeartBeat.class);
                lastCoordinate                  = new Coordinate(heartBeat.getLatitude(), heartBeat.getLongitude());

                // Save the latest heartbeat in LiveTrackingStore
                store.setTripId(heartBeat.getTripId());
                store.setCourierId(heartBeat.getCourierId());
                store.setLatitude(heartBeat.getLatitude());
                store.setLongitude(heartBeat.getLongitude());
                store.saveNextOrders(heartBeat.getOrders());

                tripId    = heartBeat.getTripId();
                courierId = heartBeat.getCourierId();

                // The listener is called after the store is updated, so it can read the same
                // values back from LiveTrackingStore.
                if (listener != null) {
                    listener.onResult(heartBeat);
                }
            }
        }
    }

    @Override
    public void presence(PubNub pubnub, PNPresenceEventResult presence) {

    }

    @Override
    public void signal(PubNub pubnub, PNSignalResult pnSignalResult) {

    }

    @Override
    public void messageAction(PubNub pubnub, PNMessageActionResult pnMessageActionResult) { }

    @Override
    public void file(PubNub pubnub, PNFileEventResult pnFileEventResult) { }

    @Override
    public void uuid(PubNub pubnub, PNUUIDMetadataResult pnUUIDMetadataResult) { }

    @Override
    public void channel(PubNub pubnub, PNChannelMetadataResult pnChannelMetadataResult) { }

    @Override
    public void membership(PubNub pubnub, PNMembershipResult pnMembershipResult) { }

    /**
     * Uses the channel stored by the last subscribeChannel call, so it must follow one.
     */
    public void unsubscribe(){
        pubnubClient.unsubscribe(channel);
    }
}
