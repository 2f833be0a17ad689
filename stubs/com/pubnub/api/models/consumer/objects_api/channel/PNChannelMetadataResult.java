// Stand-in for the PubNub realtime-messaging SDK (a host service): a channel metadata event.
package com.pubnub.api.models.consumer.objects_api.channel;

public class PNChannelMetadataResult {
}
