// Stand-in for the PubNub realtime-messaging SDK (a host service): listener of subscription events.
package com.pubnub.api.callbacks;

import com.pubnub.api.PubNub;
import com.pubnub.api.models.consumer.PNStatus;
import com.pubnub.api.models.consumer.objects_api.channel.PNChannelMetadataResult;
import com.pubnub.api.models.consumer.objects_api.membership.PNMembershipResult;
import com.pubnub.api.models.consumer.objects_api.uuid.PNUUIDMetadataResult;
import com.pubnub.api.models.consumer.pubsub.PNMessageResult;
import com.pubnub.api.models.consumer.pubsub.PNPresenceEventResult;
import com.pubnub.api.models.consumer.pubsub.PNSignalResult;
import com.pubnub.api.models.consumer.pubsub.files.PNFileEventResult;
import com.pubnub.api.models.consumer.pubsub.message_actions.PNMessageActionResult;

public abstract class SubscribeCallback {
    public abstract void status(PubNub pubnub, PNStatus status);

    public abstract void message(PubNub pubnub, PNMessageResult message);

    public abstract void presence(PubNub pubnub, PNPresenceEventResult presence);

    public abstract void signal(PubNub pubnub, PNSignalResult signal);

    public abstract void uuid(PubNub pubnub, PNUUIDMetadataResult uuid);

    public abstract void channel(PubNub pubnub, PNChannelMetadataResult channel);

    public abstract void membership(PubNub pubnub, PNMembershipResult membership);

    public abstract void messageAction(PubNub pubnub, PNMessageActionResult messageAction);

    public abstract void file(PubNub pubnub, PNFileEventResult file);
}
