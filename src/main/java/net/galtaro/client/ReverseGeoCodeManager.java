/*
 * Turns a map coordinate into an address by handing a Call factory to GenericRequestHandler. The
 * result, or its error, comes back as a DataWrapper in a LiveData. There is no stored Call, so
 * nothing here can cancel a request.
 */
package net.galtaro.client;

import androidx.lifecycle.LiveData;

import java.net.MalformedURLException;

import net.galtaro.client.livedata.DataWrapper;
import net.galtaro.client.livedata.GenericRequestHandler;
import net.galtaro.maps.Coordinate;
import net.galtaro.model.AddressModel;

import retrofit2.Call;

public class ReverseGeoCodeManager extends GaltaroApiManager implements IReverseGeoCodeManager {
    private static ReverseGeoCodeManager instance;

    /**
     * On MalformedURLException this prints the trace and returns null; the next call retries
     * construction.
     */
    public static ReverseGeoCodeManager getInstance() {
        if (instance == null) {
            try {
                instance = new ReverseGeoCodeManager();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }
        return instance;
    }

    private ReverseGeoCodeManager() throws MalformedURLException {
    }

    @Override
    public LiveData<DataWrapper<AddressModel>> reverseGeocode(Coordinate coordinate, boolean checkCountry) {
        // Each lookup creates a new anonymous handler; execute drives the request and returns its
        // LiveData.
        return new GenericRequestHandler<AddressModel>() {
            @Override
            protected Call<AddressModel> createCall() {
                // The coordinate is joined into one string as "latitude,longitude"; for example,
                // 51.5 and -0.12 give "51.5,-0.12". checkCountry is passed through unchanged.
                return mainApi.reverseGeocode(coordinate.getLatitude() + "," + coordinate.getLongitude(), checkCountry);
            }
        }.execute();
    }
}
