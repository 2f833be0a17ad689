/*
 * Turns a Retrofit call into LiveData. execute takes the call from the subclass's createCall,
 * enqueues it and returns an empty MutableLiveData at once. When the call finishes, the
 * ApiCallback fills a fresh DataWrapper with either the body or an ErrorData and posts it for
 * observers such as ApiObserver.
 */
package net.galtaro.client.livedata;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import net.galtaro.model.ErrorCode;
import net.galtaro.model.ErrorData;

import retrofit2.Call;
import retrofit2.Response;

public abstract class GenericRequestHandler<R> {
    public final LiveData<DataWrapper<R>> execute() {
        final MutableLiveData<DataWrapper<R>> liveData = new MutableLiveData<>();
        final DataWrapper<R> dataWrapper = new DataWrapper<>();
        final Call<R> call = createCall();
        call.enqueue(new ApiCallback<R>() {
            @Override
            protected void handleSuccess(Object data) {
                dataWrapper.setData(data);
                // postValue can be called from any thread and delivers the value on the main
                // thread.
                liveData.postValue(dataWrapper);
            }

            @Override
            protected void handleFailureResponse(Response response) {
                // The HTTP status and raw error body become the ErrorData; for example, a 401
                // response keeps its code 401 and its body.
                dataWrapper.setError(new ErrorData(response.code(), response.errorBody()));
                liveData.postValue(dataWrapper);
            }

            @Override
            protected void handleException(Exception exception) {
                // An error already in the wrapper is kept; otherwise the exception becomes a
                // NETWORK error.
                if (dataWrapper.getError() != null) {
                    dataWrapper.setError(dataWrapper.getError());
                } else {
                    dataWrapper.setError(new ErrorData(ErrorCode.NETWORK, exception));
                }
                liveData.postValue(dataWrapper);
            }
        });
        return liveData;
    }

    protected abstract Call<R> createCall();

}
