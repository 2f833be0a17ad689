// Stand-in for the PubNub realtime-messaging SDK (a host service): a file event.
package com.pubnub.api.models.consumer.pubsub.files;

public class PNFileEventResult {
}
