// Stand-in for the PubNub realtime-messaging SDK (a host service): a signal.
package com.pubnub.api.models.consumer.pubsub;

public class PNSignalResult {
}
