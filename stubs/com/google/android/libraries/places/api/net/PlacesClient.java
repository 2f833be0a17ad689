// Stand-in for the Places SDK: searches the gazetteer stubs/places.json.
package com.google.android.libraries.places.api.net;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PlacesClient {
    private static List<Place> gazetteer;

    private static synchronized List<Place> places() {
        if (gazetteer == null) {
            gazetteer = new Gson().fromJson(new InputStreamReader(
                    PlacesClient.class.getResourceAsStream("/places.json"), StandardCharsets.UTF_8),
                    new TypeToken<List<Place>>() { }.getType());
        }
        return gazetteer;
    }

    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
        String query = request.getQuery() == null ? "" : request.getQuery().toLowerCase(Locale.ROOT).trim();
        List<AutocompletePrediction> found = new ArrayList<>();
        for (Place place : places()) {
            boolean inCountry = request.getCountry() == null || request.getCountry().equalsIgnoreCase(place.getCountry());
            String text = (place.getName() + " " + place.getAddress()).toLowerCase(Locale.ROOT);
            if (inCountry && !query.isEmpty() && text.contains(query)) {
                found.add(new AutocompletePrediction(place));
            }
        }
        // The task is already complete on return, unlike the SDK's network call.
        return Tasks.forResult(new FindAutocompletePredictionsResponse(found));
    }

    public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
        for (Place place : places()) {
            if (place.getId().equals(request.getPlaceId())) {
                return Tasks.forResult(new FetchPlaceResponse(place));
            }
        }
        // A missing id fails with IllegalArgumentException, not the SDK's ApiException.
        return Tasks.forException(new IllegalArgumentException("NOT_FOUND: " + request.getPlaceId()));
    }
}
