// Stand-in for the PubNub realtime-messaging SDK (a host service): the answer to one request.
package com.pubnub.api.callbacks;

import com.pubnub.api.models.consumer.PNStatus;

public abstract class PNCallback<X> {
    public abstract void onResponse(X result, PNStatus status);
}
