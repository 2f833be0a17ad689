/*
 * Routes the answer of a payment call that has no body. Success posts null into the caller's
 * LiveData, and errors go to the repository's shared error LiveData.
 */
package net.galtaro.Repository;

import androidx.lifecycle.MutableLiveData;

import net.galtaro.model.ErrorCode;
import net.galtaro.model.ErrorData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class VoidPaymentCallback implements Callback<Void> {
    /**
     * Both fields must be set before the request answers, since neither has a default.
     */
    PaymentRepository repository;
    MutableLiveData liveData;

    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        if (response.isSuccessful()) {
            // A Void body is always null, so observers take the arrival itself as success.
            liveData.setValue(response.body());
        } else {
            PaymentRepository.errorLiveDataOf(repository).setValue(new ErrorData(response.code(), response.errorBody()));
        }
    }

    @Override
    public void onFailure(Call<Void> call, Throwable t) {
        // The Throwable is dropped, and only the NETWORK code is passed on.
        PaymentRepository.errorLiveDataOf(repository).setValue(new ErrorData(ErrorCode.NETWORK));
    }
}
