/*
 * Fetches delivery time frames for a map point through the shared main API. The point is sent as
 * one latitude,longitude string together with the caller's token.
 */
package net.galtaro.client;

import com.google.gson.GsonBuilder;

import java.net.MalformedURLException;

import net.galtaro.maps.Coordinate;

import retrofit2.Call;
import retrofit2.Callback;

public class DeliverySlotsManager extends GaltaroApiManager {
    private Call call;
    private static DeliverySlotsManager instance;

    public static DeliverySlotsManager getInstance() {
        if (instance == null) {
            try {
                instance = new DeliverySlotsManager();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }
        return instance;
    }

    private DeliverySlotsManager() throws MalformedURLException {
        // Passes a Gson set to the day-only yyyy-MM-dd date format to the superclass constructor.
        super(new GsonBuilder().setDateFormat("yyyy-MM-dd").create());
    }

    public void getDeliveryTimeFrames(String accessToken, Coordinate coordinate, Callback callback) {
        // Uses Java's default text for doubles, so latitude 25.2 and longitude 55.3 become
        // 25.2,55.3.
        String formattedCoordinate = coordinate.getLatitude() + "," + coordinate.getLongitude();
        call = mainApi.getDeliveryTimeFrames(accessToken, formattedCoordinate);
        call.enqueue(callback);
    }

}
