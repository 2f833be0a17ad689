/*
 * Thin ViewModel for the address list screen that forwards each call to an AddressRepository built
 * from the application. It returns the repository's LiveData unchanged. List, delete and
 * set-primary results, errors and in-use events all come from that one repository.
 */
package net.galtaro.ui.dashboard.ui.account.addresses;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.List;

import net.galtaro.Repository.AddressRepository;
import net.galtaro.model.AddressModel;
import net.galtaro.model.ErrorData;
import net.galtaro.model.InUseModel;

public class MyAddressesViewModel extends AndroidViewModel {

    private AddressRepository repository;

    public MyAddressesViewModel(@NonNull Application application) {
        super(application);
        repository = new AddressRepository(application);
    }

    public LiveData<AddressModel> deleteAddress(AddressModel address) {
        return repository.deleteAddress(address);
    }

    public LiveData<List<AddressModel>> getAddresses() {
        // The list is always requested with the flag set to true.
        return repository.getAddresses(true);
    }

    public LiveData<ErrorData> getErrors() {
        return repository.observeErrors();
    }

    public LiveData<InUseModel> getInUse() {
        return repository.observeInUse();
    }

    public LiveData<AddressModel> setPrimary(AddressModel address) {
        return repository.setPrimaryAddress(address);
    }
}
