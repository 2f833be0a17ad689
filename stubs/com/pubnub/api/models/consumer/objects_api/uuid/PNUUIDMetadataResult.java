// Stand-in for the PubNub realtime-messaging SDK (a host service): a user metadata event.
package com.pubnub.api.models.consumer.objects_api.uuid;

public class PNUUIDMetadataResult {
}
