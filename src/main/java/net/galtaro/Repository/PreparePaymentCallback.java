/*
 * Routes a prepare-payment answer. The body goes to a LiveData chosen by whoever builds the
 * callback, and errors go to the shared error LiveData of the given PaymentRepository.
 */
package net.galtaro.Repository;

import androidx.lifecycle.MutableLiveData;

import net.galtaro.model.ErrorCode;
import net.galtaro.model.ErrorData;
import net.galtaro.model.PreparePaymentResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class PreparePaymentCallback implements Callback<PreparePaymentResponse> {
    /**
     * Both fields must be set before the request answers, since neither has a default.
     */
    PaymentRepository repository;
    MutableLiveData liveData;

    @Override
    public void onResponse(Call<PreparePaymentResponse> call, Response<PreparePaymentResponse> response) {
        if (response.isSuccessful()) {
            liveData.setValue(response.body());
        } else {
            // Errors reach whichever errorLiveData the repository holds at that moment, which may
            // be a newer one after resetErrorLiveData.
            PaymentRepository.errorLiveDataOf(repository).setValue(new ErrorData(response.code(), response.errorBody()));
        }
    }

    @Override
    public void onFailure(Call<PreparePaymentResponse> call, Throwable t) {
        // Only the NETWORK code is kept and the Throwable is dropped.
        PaymentRepository.errorLiveDataOf(repository).setValue(new ErrorData(ErrorCode.NETWORK));
    }
}
