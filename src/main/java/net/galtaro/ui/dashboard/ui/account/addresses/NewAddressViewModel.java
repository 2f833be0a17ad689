/*
 * ViewModel for the add/edit address screen that forwards to an AddressRepository built from the
 * application. It covers the current location, reverse geocoding of a map coordinate, saving an
 * address and loading active addresses. Errors from the repository arrive through getErrors.
 * Location is the only call not served by the repository.
 */
package net.galtaro.ui.dashboard.ui.account.addresses;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.List;

import net.galtaro.Repository.AddressRepository;
import net.galtaro.maps.Coordinate;
import net.galtaro.model.AddressModel;
import net.galtaro.model.ErrorData;
import net.galtaro.service.LocationProvider;

public class NewAddressViewModel extends AndroidViewModel {

    private AddressRepository repository;

    public NewAddressViewModel(@NonNull Application application) {
        super(application);
        repository = new AddressRepository(application);
    }

    public LiveData getCurrentLocation() {
        // A new LocationProvider is created on every call, and its untyped LiveData is returned as
        // is.
        LocationProvider provider = new LocationProvider(getApplication());
        return provider.requestLocation();
    }

    public LiveData<ErrorData> getErrors() {
        return repository.observeErrors();
    }

    public LiveData<AddressModel> getAddressFromCoordinate(Coordinate coord, boolean check) {
        // The check flag goes to reverseGeocode unchanged.
        return repository.reverseGeocode(coord, check);
    }

    public LiveData<AddressModel> saveAddress(AddressModel address) {
        // Saving goes through updateAddress for both new and edited addresses.
        return repository.updateAddress(address);
    }

    public LiveData<List<AddressModel>> getActiveAddresses() {
        return repository.getAddresses(true);
    }
}
