/*
 * Gives the address sheet its load, error, set-primary and delete calls, each forwarded to a
 * single AddressRepository built from the application and returned as untyped LiveData.
 */
package net.galtaro.ui.shipments.schedule.address;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import net.galtaro.Repository.AddressRepository;
import net.galtaro.model.AddressModel;

public class ScheduleAddressViewModel extends AndroidViewModel {

    private AddressRepository repository;

    public ScheduleAddressViewModel(@NonNull Application application) {
        super(application);
        repository = new AddressRepository(application);
    }

    /**
     * The reload flag goes straight to the repository; the sheet passes true only after creating
     * an address.
     */
    public LiveData fetchAddresses(boolean reload) {
        return repository.getAddresses(reload);
    }

    /**
     * Errors from all repository calls arrive through this one stream.
     */
    public LiveData getErrors() {
        return repository.observeErrors();
    }

    public LiveData setAddressPrimary(AddressModel addressModel) {
        return repository.setPrimaryAddress(addressModel);

    }

    public LiveData deleteAddress(AddressModel addressModel) {
        return repository.deleteAddress(addressModel);
    }
}
