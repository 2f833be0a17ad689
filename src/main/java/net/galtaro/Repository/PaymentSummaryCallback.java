/*
 * Delivers a payment summary answer into a PaymentRepository. It posts the body on success and an
 * ErrorData on a bad code or a network failure.
 */
package net.galtaro.Repository;

import net.galtaro.model.ErrorCode;
import net.galtaro.model.ErrorData;
import net.galtaro.model.PaymentSummaryModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class PaymentSummaryCallback implements Callback<PaymentSummaryModel> {
    /**
     * Must be set before the call answers, because the static accessors read this repository's
     * fields directly.
     */
    PaymentRepository repository;

    @Override
    public void onResponse(Call<PaymentSummaryModel> call, Response<PaymentSummaryModel> response) {
        if (response.isSuccessful()) {
            PaymentRepository.paymentSummaryLiveDataOf(repository).setValue(response.body());
        } else {
            // Errors go to summaryErrorLiveData, not to the shared errorLiveData, so they are
            // observed apart from other payment errors.
            PaymentRepository.summaryErrorLiveDataOf(repository).setValue(new ErrorData(response.code(), response.errorBody()));
        }
    }

    @Override
    public void onFailure(Call<PaymentSummaryModel> call, Throwable t) {
        // Unlike PreparePaymentCallback, the Throwable is kept in the ErrorData here.
        PaymentRepository.summaryErrorLiveDataOf(repository).setValue(new ErrorData(ErrorCode.NETWORK, t));
    }
}
