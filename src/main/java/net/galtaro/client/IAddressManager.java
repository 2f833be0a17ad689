/*
 * Declares address operations: saved addresses, branches by city, offices and collection points.
 * Every method except getCollectionPoints reports through a Retrofit Callback; getCollectionPoints
 * instead returns LiveData, which the caller observes for its result.
 */
package net.galtaro.client;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import net.galtaro.model.AddressModel;

import retrofit2.Callback;

public interface IAddressManager {
    void deleteAddress(String accessToken, String addressId, Callback callback);

    void getAddresses(String accessToken, Callback callback);

    void getBranchByCity(String code, String city, Callback callback);

    LiveData getCollectionPoints(@NonNull String countryCode, @NonNull String cityName);

    void getCollectionPointsById(String accessToken, int id, Callback callback);

    void getOffices(Callback callback);

    void saveAddress(String accessToken, AddressModel address, Callback callback);
}
