/*
 * Retrofit callback that applies an add-email result to a MyAccountRepository, storing the email
 * and posting to its emailAddedLiveData on success, or posting an ErrorData to its errorLiveData
 * otherwise. It reads those package-private fields directly, so repository and addEmailModel must
 * be set before a response arrives.
 */
package net.galtaro.Repository;

import net.galtaro.model.AddEmailModel;
import net.galtaro.model.ErrorCode;
import net.galtaro.model.ErrorData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MyAccountRepositoryAddEmailCallback implements Callback<Void> {
    MyAccountRepository repository;
    AddEmailModel addEmailModel;

    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        if (response.isSuccessful()) {
            repository.accountStore.setEmail(addEmailModel.getEmail());
            repository.emailAddedLiveData.setValue(response.body());
        } else {
            repository.errorLiveData.setValue(new ErrorData(response.code(), response.errorBody()));
        }
    }

    @Override
    public void onFailure(Call<Void> call, Throwable t) {
        repository.errorLiveData.setValue(new ErrorData(ErrorCode.NETWORK, t));
    }
}
