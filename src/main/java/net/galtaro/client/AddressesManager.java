/*
 * Wraps the address, branch, office and collection-point endpoints of the shared main API behind
 * one lazily created instance. Most methods queue a Retrofit call with the caller's callback and
 * keep it in the call field, so cancelRequest can stop the latest one. The token authenticator in
 * GaltaroApiManager calls cancelRequest when a refresh fails. Collection points by city come back
 * instead as LiveData from a GenericRequestHandler.
 */
package net.galtaro.client;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import java.net.MalformedURLException;
import java.util.List;

import net.galtaro.client.livedata.GenericRequestHandler;
import net.galtaro.model.AddressModel;
import net.galtaro.model.InUseModel;
import net.galtaro.model.MainOfficeModel;

import retrofit2.Call;
import retrofit2.Callback;

public class AddressesManager extends GaltaroApiManager implements IAddressManager {
    private Call call;
    /**
     * volatile makes an instance, once written, visible to other threads.
     */
    private static volatile AddressesManager instance;

    public static AddressesManager getInstance() {
        if (instance == null) {
            try {
                instance = new AddressesManager();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }
        return instance;
    }

    private AddressesManager() throws MalformedURLException {
    }

    /**
     * Reaches only the request currently held in call, so a request already overwritten by a later
     * one is not cancelled. Calling it again, or before any request, does nothing.
     */
    public void cancelRequest(){
        if(call != null && !call.isCanceled()){
            call.cancel();
        }
    }

    @Override
    public void deleteAddress(String accessToken, String addressId, Callback callback) {
        call = mainApi.deleteAddress(accessToken, addressId);
        call.enqueue(callback);
    }

    /** Asks whether the address is still used (e.g. by a scheduled delivery) before it is deleted. */
    public void isAddressInUse(String accessToken, int addressId, Callback<InUseModel> callback) {
        call = mainApi.isAddressInUse(accessToken, addressId);
        call.enqueue(callback);
    }

    @Override
    public void getAddresses(String accessToken, Callback callback) {
        call = mainApi.getAddresses(accessToken);
        call.enqueue(callback);
    }

    @Override
    public void getBranchByCity(String code, String city, Callback callback) {
        call = mainApi.getBranchByCity(code, city);
        call.enqueue(callback);
    }

    @Override
    public LiveData getCollectionPoints(@NonNull final String countryCode, @NonNull final String cityName) {
        // The anonymous handler supplies its call through createCall, and execute's result is
        // returned as the LiveData. That call is never stored in the call field, so cancelRequest
        // does not reach it.
        return new GenericRequestHandler<List<MainOfficeModel>>() {

            @Override
            protected Call createCall() {
                return mainApi.getCollectionPoints(countryCode, cityName);
            }
        }.execute();
    }

    @Override
    public void getCollectionPointsById(String accessToken, int id, Callback callback) {
        call = mainApi.getCollectionPointsById(accessToken, id);
        call.enqueue(callback);
    }

    @Override
    public void getOffices(Callback callback) {
        call = mainApi.getOffices();
        call.enqueue(callback);
    }

    @Override
    public void saveAddress(String accessToken, AddressModel address, Callback callback) {
        call = mainApi.saveAddress(accessToken, address);
        call.enqueue(callback);
    }
}
