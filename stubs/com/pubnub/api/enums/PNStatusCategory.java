// Stand-in for the PubNub realtime-messaging SDK (a host service): kinds of status.
package com.pubnub.api.enums;

public enum PNStatusCategory {
    PNAcknowledgmentCategory,
    PNBadRequestCategory,
    PNConnectedCategory,
    PNReconnectedCategory,
    PNDisconnectedCategory,
    PNUnexpectedDisconnectCategory
}
