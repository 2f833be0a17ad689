/*
 * Supplies the offices list screen with LiveData: office loads and text searches come from one
 * OfficeRepository made with the ViewModel, while each getUserLocation call builds a new
 * LocationProvider and returns its location request.
 */
package net.galtaro.ui.dashboard.ui.offices;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import net.galtaro.Repository.OfficeRepository;
import net.galtaro.service.LocationProvider;

import org.xms.g.maps.model.LatLng;

public class OfficesListViewModel extends AndroidViewModel {

    private OfficeRepository repository;

    public OfficesListViewModel(@NonNull Application application) {
        super(application);
        repository = new OfficeRepository(application);
    }

    public LiveData getUserLocation() {
        // A new provider per call means each call starts its own request.
        return new LocationProvider(getApplication()).requestLocation();
    }

    public LiveData getOffices(LatLng userPosition) {
        return repository.loadOfficesByCountry();
    }

    public LiveData searchOffices(String text) {
        return repository.searchOffices(text);
    }

}
