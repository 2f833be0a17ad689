// Stand-in for the PubNub realtime-messaging SDK (a host service): push services.
package com.pubnub.api.enums;

public enum PNPushType {
    FCM, APNS2
}
