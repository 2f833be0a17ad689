/*
 * Backs the offices map screen with LiveData for device location, Places autocomplete and place
 * details, nearby offices and errors. Places requests are started here and their callbacks write
 * into fields whose LiveData are handed back, so repeated calls share one stream per kind. Office
 * lists and distance updates go through OfficeRepository.
 */
package net.galtaro.ui.dashboard.ui.offices;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;

import java.util.List;

import net.galtaro.MainApplication;
import net.galtaro.Repository.OfficeRepository;
import net.galtaro.client.GooglePlacesManager;
import net.galtaro.maps.Coordinate;
import net.galtaro.model.ErrorCode;
import net.galtaro.model.ErrorData;
import net.galtaro.model.MainOfficeModel;
import net.galtaro.service.LocationProvider;
import net.galtaro.store.AccountStore;

import org.xms.g.maps.model.LatLng;

public class OfficesMapViewModel extends AndroidViewModel {
    AccountStore accountStore;
    private OfficeRepository officeRepository;
    private MutableLiveData locationData = new MutableLiveData();
    private MutableLiveData errorData = new MutableLiveData();
    private MutableLiveData predictionsData = new MutableLiveData();
    private MutableLiveData placeData = new MutableLiveData();

    public OfficesMapViewModel(@NonNull Application application) {
        super(application);
        // The application must be MainApplication, whose preferences back the AccountStore; any
        // other type fails this cast.
        MainApplication mainApplication = (MainApplication) application;
        this.accountStore = new AccountStore(mainApplication.getPreferences());
        officeRepository = new OfficeRepository(application);
    }

    public LiveData<Coordinate> getDeviceLocation() {
        // A new LocationProvider is created on every call, each returning its own location
        // LiveData.
        LocationProvider locationProvider = new LocationProvider(getApplication());
        return locationProvider.requestLocation();
    }

    /**
     * Starts a details request and returns at once; the Place arrives later in placeData, or a
     * SERVER error in errorData.
     */
    public LiveData fetchPlace(String placeId) {
        GooglePlacesManager.getInstance(getApplication()).fetchPlaceDetails(placeId,
                (OnSuccessListener<FetchPlaceResponse>) this::onPlaceFetched, this::onPlaceFetchError);
        return placeData;
    }

    public LiveData searchAutocomplete(String query) {
        // The stored ISO2 country code is sent along with the query to the autocomplete request.
        GooglePlacesManager.getInstance(getApplication())
                .autocomplete(query, accountStore.getCountryIso2(),
                        (OnSuccessListener<FindAutocompletePredictionsResponse>) this::onPredictionsFetched,
                        this::onPredictionsError);
        return predictionsData;
    }

    private void onPlaceFetched(FetchPlaceResponse fetchPlaceResponse) {
        placeData.setValue(fetchPlaceResponse.getPlace());
    }

    private void onPlaceFetchError(Exception exception) {
        errorData.setValue(new ErrorData(ErrorCode.SERVER));
    }

    private void onPredictionsFetched(FindAutocompletePredictionsResponse response) {
        predictionsData.setValue(response.getAutocompletePredictions());
    }

    private void onPredictionsError(Exception exception) {
        errorData.setValue(new ErrorData(ErrorCode.SERVER));
    }

    public LiveData getErrorData() {
        // Replaces errorData with the repository's error LiveData; after this call, place and
        // prediction failures are written into the same LiveData the caller observes.
        return errorData = officeRepository.getErrorLiveData();

    }

    public LiveData<List<MainOfficeModel>> getOffices(LatLng latLng){
        return officeRepository.fetchOfficesNearby(latLng);
    }

    public void setUserLocation(LatLng userPosition) {
       // The repository recalculates office distances from this position.
       officeRepository.updateOfficeDistances(userPosition);
    }
}
