// Stand-in for the PubNub realtime-messaging SDK (a host service): a presence event.
package com.pubnub.api.models.consumer.pubsub;

public class PNPresenceEventResult {
}
