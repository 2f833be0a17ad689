// Stand-in for the PubNub realtime-messaging SDK (a host service): a membership event.
package com.pubnub.api.models.consumer.objects_api.membership;

public class PNMembershipResult {
}
