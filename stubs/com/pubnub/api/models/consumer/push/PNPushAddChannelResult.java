// Stand-in for the PubNub realtime-messaging SDK (a host service): a registration for pushes.
package com.pubnub.api.models.consumer.push;

public class PNPushAddChannelResult {
}
