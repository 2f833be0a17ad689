/*
 * Wraps the Places and what3words lookups and reverse geocoding behind LiveData for the search
 * screen. Each Places call creates its own MutableLiveData, so an observer sees only the response
 * to its own query. Every what3words call posts to the single w3wSuggestions instance and returns
 * it. Places failures do not reach the returned data; instead a generic server error is posted to
 * errors, which the activity observes once for the whole screen.
 */
package net.galtaro.ui.dashboard.ui.account.addresses.search;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;

import java.util.List;

import net.galtaro.MainApplication;
import net.galtaro.Repository.AddressRepository;
import net.galtaro.client.GooglePlacesManager;
import net.galtaro.client.W3WAutoSuggestRequest;
import net.galtaro.executor.BaseInteractorError;
import net.galtaro.executor.IExecutor;
import net.galtaro.executor.InteractorCallback;
import net.galtaro.executor.MainThreadExecutor;
import net.galtaro.executor.MainThreadExecutorImpl;
import net.galtaro.executor.MyInterruptedException;
import net.galtaro.executor.SingleThreadBackgroundExecutor;
import net.galtaro.maps.Coordinate;
import net.galtaro.model.CountryModel;
import net.galtaro.model.ErrorCode;
import net.galtaro.model.ErrorData;
import net.galtaro.model.Suggestion;
import net.galtaro.store.AccountStore;

import org.xms.g.maps.model.LatLng;

/**
 * Places callbacks post into the LiveData that their call returned, and what3words callbacks into
 * w3wSuggestions; the activity observes them.
 */
public class LocationSearchSuggestionViewModel extends AndroidViewModel {

    private MutableLiveData<ErrorData> errors = new MutableLiveData<>();

    private MutableLiveData<List<Suggestion>> w3wSuggestions = new MutableLiveData<>();

    private IExecutor executor;

    private MainThreadExecutor mainThreadExecutor;

    AccountStore accountStore;

    private AddressRepository addressRepository;

    public LocationSearchSuggestionViewModel(@NonNull Application application) {
        super(application);
        // Assumes the application is MainApplication; the account store reads the user's country
        // from its preferences.
        SharedPreferences preferences = ((MainApplication) application).getPreferences();
        accountStore = new AccountStore((preferences));
        // The what3words request is handed both executors and delivers its result on the main
        // thread, where setValue is allowed.
        executor = new SingleThreadBackgroundExecutor();
        mainThreadExecutor = new MainThreadExecutorImpl();
        addressRepository = new AddressRepository(application);
    }

    public LiveData<Place> fetchPlace(String placeId) {
        MutableLiveData<Place> target = new MutableLiveData<>();
        // The success listener unwraps the Place from the response; a failure posts a server error
        // instead, so target then never receives a value.
        GooglePlacesManager.getInstance(getApplication()).fetchPlaceDetails(placeId,
                (OnSuccessListener<FetchPlaceResponse>) response -> target.setValue(response.getPlace()),
                this::onPlaceError);
        return target;
    }

    public LiveData<List<AutocompletePrediction>> autocompleteInCountry(String query, CountryModel country) {
        String countryCode = null;
        // A null country leads to a null country code being passed to the autocomplete call.
        if (country != null) {
            countryCode = country.getIso2LetterCode();
        }
        MutableLiveData<List<AutocompletePrediction>> target = new MutableLiveData<>();
        GooglePlacesManager.getInstance(getApplication()).autocomplete(query, countryCode,
                (OnSuccessListener<FindAutocompletePredictionsResponse>) result -> target.setValue(result.getAutocompletePredictions()),
                this::onCountryAutocompleteError);
        return target;
    }

    public LiveData<List<AutocompletePrediction>> autocomplete(String query, boolean isCountry) {
        String isoCode = null;
        // When country checking is on, the search is limited to the ISO 2-letter code stored for
        // the account; otherwise a null code is passed.
        if (isCountry) {
            isoCode = accountStore.getCountryIso2();
        }
        MutableLiveData<List<AutocompletePrediction>> target = new MutableLiveData<>();
        GooglePlacesManager.getInstance(getApplication()).autocomplete(query, isoCode,
                (OnSuccessListener<FindAutocompletePredictionsResponse>) result -> target.setValue(result.getAutocompletePredictions()),
                this::onAutocompleteError);
        return target;
    }

    /**
     * Returns the shared LiveData, so the newest result replaces earlier ones for everyone
     * observing it. Cancellation and errors post nothing.
     */
    public LiveData<List<Suggestion>> fetchW3wSuggestions(String query, LatLng location) {
        W3WAutoSuggestRequest request = new W3WAutoSuggestRequest(executor, mainThreadExecutor, new InteractorCallback<List<Suggestion>>() {
            @Override
            public void onResult(List<Suggestion> result) {
                w3wSuggestions.setValue(result);
            }

            @Override
            public void onCancel(MyInterruptedException e) {

            }

            @Override
            public void onError(BaseInteractorError t) {

            }
        }, query, location);
        request.execute();
        return w3wSuggestions;
    }

    /**
     * The exception's details are discarded; every Places failure becomes the same SERVER error.
     */
    private void onPlaceError(Exception e) {
        errors.setValue(new ErrorData(ErrorCode.SERVER));
    }

    private void onAutocompleteError(Exception e) {
        errors.setValue(new ErrorData(ErrorCode.SERVER));
    }

    private void onCountryAutocompleteError(Exception e) {
        errors.setValue(new ErrorData(ErrorCode.SERVER));
    }

    public LiveData<ErrorData> getErrors() {
        return errors;
    }

    /**
     * Returns the repository's LiveData untyped; the activity observes it with an ApiObserver
     * expecting an AddressModel.
     */
    public LiveData reverseGeocode(Coordinate coordinate, boolean forShipping) {
       return addressRepository.reverseGeocode(coordinate, forShipping);
    }
}
