/*
 * Splits Retrofit callbacks into three abstract hooks: 2xx responses pass their body to
 * handleSuccess, other HTTP responses go whole to handleFailureResponse, and transport failures
 * reach handleException.
 */
package net.galtaro.client.livedata;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class ApiCallback<T> implements Callback<T> {

    protected abstract void handleSuccess(Object data);

    protected abstract void handleFailureResponse(Response response);

    protected abstract void handleException(Exception e);

    @Override
    public void onResponse(Call call, Response response) {
        if (response.isSuccessful()) {
            handleSuccess(response.body());
        } else {
            handleFailureResponse(response);
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        // Throwables that are not Exceptions, such as Errors, reach no hook.
        if (t instanceof Exception) {
            handleException((Exception) t);
        }
    }
}
