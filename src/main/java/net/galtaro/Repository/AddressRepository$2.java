package net.galtaro.Repository;

import net.galtaro.model.AddressModel;
import net.galtaro.model.ErrorCode;
import net.galtaro.model.ErrorData;
import net.galtaro.model.InUseModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Removes the address only when the server reports that it is not in use.
 */
class AddressRepository$2 implements Callback<InUseModel> {
    /**
     * Both fields must be set before the call completes, because the callback dereferences them.
     */
    AddressRepository repository;
    AddressModel addressModel;

    @Override
    public void onResponse(Call<InUseModel> call, Response<InUseModel> response) {
        if(response.isSuccessful())
        {
            // When the address is in use, the InUseModel goes to inUseLiveData; otherwise
            // addAddress runs, which deletes on the server.
            if(((InUseModel)response.body()).getInUse())
            {
                AddressRepository.getInUseLiveData(repository).postValue((InUseModel)response.body());
            }else
            {
                repository.addAddress(addressModel);
            }
        }else
        {
            AddressRepository.getErrorLiveData(repository).postValue(new ErrorData(response.code(),response.errorBody()));
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        AddressRepository.getErrorLiveData(repository).postValue(new ErrorData(ErrorCode.NETWORK,t));
    }
}
