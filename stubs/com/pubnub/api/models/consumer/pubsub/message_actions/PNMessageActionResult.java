// Stand-in for the PubNub realtime-messaging SDK (a host service): a message action.
package com.pubnub.api.models.consumer.pubsub.message_actions;

public class PNMessageActionResult {
}
