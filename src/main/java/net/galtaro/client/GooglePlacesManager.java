/*
 * Wraps one shared Google Places client for place-detail lookups and country-limited autocomplete,
 * passing each result or error to the Task listeners the caller supplies. getInstance lazily
 * builds the single instance and its PlacesClient from the first Application it receives. Both
 * lookup methods use that client. Each autocomplete call starts a new session token and stores it
 * in a field, which fetchPlaceDetails never reads.
 */
package net.galtaro.client;

import android.app.Application;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.PlacesClient;

import java.util.Arrays;
import java.util.List;

public class GooglePlacesManager {

    private static GooglePlacesManager instance;
    private PlacesClient placesClient;
    private AutocompleteSessionToken sessionToken;

    private GooglePlacesManager(Application application) {
        placesClient = Places.createClient(application);
    }

    /**
     * Only the first call builds the manager and its PlacesClient. Later calls return that same
     * instance and ignore the Application they pass.
     */
    public static GooglePlacesManager getInstance(Application application) {
        if (instance == null)
            instance = new GooglePlacesManager(application);
        return instance;
    }

    /**
     * Asks only for ID, name, coordinates and address, so other fields on the returned Place stay
     * unset; add a Place.Field here before reading more. Because the listener is a raw type,
     * onSuccess receives the FetchPlaceResponse as an Object.
     */
    public void fetchPlaceDetails(String placeId,
                                  OnSuccessListener onSuccessListener,
                                  OnFailureListener onFailureListener)
    {
        // Initialize place fields
        List<Place.Field> placeFields =
                Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG,
                        Place.Field.ADDRESS);

        // Create a new request instance
        FetchPlaceRequest request = FetchPlaceRequest.newInstance(placeId, placeFields);

        placesClient.fetchPlace(request)
                .addOnSuccessListener(onSuccessListener)
                .addOnFailureListener(onFailureListener);
    }

    public void autocomplete(String query,
                             String countryCode,
                             OnSuccessListener onSuccessListener,
                             OnFailureListener onFailureListener)
    {
        // Each call creates a new token and overwrites the field, so every query starts its own
        // session; only this method writes the field.
        sessionToken = AutocompleteSessionToken.newInstance();

        FindAutocompletePredictionsRequest request = FindAutocompletePredictionsRequest.builder()
                .setCountry(countryCode).setSessionToken(sessionToken).setQuery(query)
                .build();

        // Each non-null listener is attached to its own findAutocompletePredictions call built
        // from the same request. When a listener is null, that outcome goes unobserved.
        if (onSuccessListener != null)
        placesClient.findAutocompletePredictions(request)
                .addOnSuccessListener(onSuccessListener);
        if (onFailureListener != null)
            placesClient.findAutocompletePredictions(request)
                    .addOnFailureListener(onFailureListener);

}
}
