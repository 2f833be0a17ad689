// Stand-in for the PubNub realtime-messaging SDK (a host service): a removed registration for pushes.
package com.pubnub.api.models.consumer.push;

public class PNPushRemoveChannelResult {
}
