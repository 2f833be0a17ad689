package net.galtaro.client;

import java.net.MalformedURLException;

import net.galtaro.model.VerifyAreaRequest;

import retrofit2.Call;
import retrofit2.Callback;

public class PickupManager extends GaltaroApiManager {
    private Call call;
    private static PickupManager instance;

    public static PickupManager getInstance() {
        if (instance == null) {
            try {
                instance = new PickupManager();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }
        return instance;
    }

    private PickupManager() throws MalformedURLException {
    }

    /** The answer is the status code alone: 2xx when the area is served. */
    public void verifyServiceableArea(String phoneNumber, VerifyAreaRequest request, Callback<Void> callback) {
        call = mainApi.verifyServiceableArea(phoneNumber, request);
        call.enqueue(callback);
    }
}
