/*
 * Static error hook that ChangeListener.onError calls by default; it discards the listener and the
 * error.
 */
package net.galtaro.client.livedata;

import net.galtaro.model.ErrorData;

public abstract class ListenerNotifier {
    public static void dispatchError(ApiObserver.ChangeListener listener, ErrorData errorData) {
        // intentionally does nothing
    }
}
