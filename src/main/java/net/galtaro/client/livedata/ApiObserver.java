/*
 * Observer that turns a DataWrapper into ChangeListener calls. An error takes priority over data,
 * and a null wrapper becomes a NETWORK error wrapping a NullPointerException.
 */
package net.galtaro.client.livedata;

import androidx.lifecycle.Observer;

import net.galtaro.model.ErrorCode;
import net.galtaro.model.ErrorData;

public class ApiObserver<T> implements Observer<DataWrapper<T>> {
    private final ChangeListener listener;

    public ApiObserver(ChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onChanged(DataWrapper dataWrapper) {
        if (dataWrapper != null) {
            if (dataWrapper.getError() != null) {
                listener.onError(dataWrapper.getError());
            } else {
                listener.onSuccess(dataWrapper.getData());
            }
        } else {
            listener.onError(new ErrorData(ErrorCode.NETWORK, new NullPointerException()));
        }
    }

    public interface ChangeListener<T> {
        void onSuccess(T data);

        /**
         * The default delegates to ListenerNotifier.dispatchError, whose body is empty, so
         * listeners that don't override onError drop errors.
         */
        default void onError(ErrorData error) {
            ListenerNotifier.dispatchError(this, error);
        }
    }

}
