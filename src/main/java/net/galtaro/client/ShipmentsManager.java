/*
 * Shipment tracking, history, pickup cancellation and the user's shipment list, each enqueued
 * asynchronously on a Call built from the inherited mainApi. The most recent Call is stored so
 * that cancelRequest or clear can stop it.
 */
package net.galtaro.client;

import android.text.TextUtils;

import java.net.MalformedURLException;
import java.util.List;

import net.galtaro.model.ShipmentHistoryModel;
import net.galtaro.model.ShipmentModel;
import net.galtaro.model.ShipmentResponseModel;

import retrofit2.Call;
import retrofit2.Callback;

public class ShipmentsManager extends GaltaroApiManager {
    private Call call;
    private static ShipmentsManager instance;

    /**
     * On MalformedURLException this prints the trace and returns null; the next call retries
     * construction.
     */
    public static ShipmentsManager getInstance() {
        if (instance == null) {
            try {
                instance = new ShipmentsManager();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }
        return instance;
    }

    private ShipmentsManager() throws MalformedURLException {
    }

    /**
     * The lookup uses the shipment number alone, without the user's phone number.
     */
    public void trackShipment(String shipmentNumber, Callback<List<ShipmentModel>> callback) {
        call = mainApi.trackShipment(shipmentNumber);
        call.enqueue(callback);
    }

    public void getShipmentHistory(long shipmentId, Callback<List<ShipmentHistoryModel>> callback) {
        call = mainApi.getShipmentHistory(shipmentId);
        call.enqueue(callback);
    }

    /**
     * The answer is read as a String body.
     */
    public void cancelPickup(String phoneNumber, String guid, Callback<String> callback) {
        call = mainApi.cancelPickup(phoneNumber, guid);
        call.enqueue(callback);
    }

    /** With a dummy number on file, the shipments of that number come along. */
    public void getUserShipments(String phoneNumber, String dummyPhoneNumber, String countryCode, Callback<ShipmentResponseModel> callback) {
        // TextUtils.isEmpty treats null and "" the same, so either one selects the plain endpoint.
        // Any other value uses the dummy-number endpoint, which also sends countryCode.
        call = TextUtils.isEmpty(dummyPhoneNumber)
                ? mainApi.getUserShipments(phoneNumber)
                : mainApi.getUserShipmentsByDummyNumber(phoneNumber, dummyPhoneNumber, countryCode);
        call.enqueue(callback);
    }

    /**
     * Only the stored Call is cancelled, so a request started before the latest one is not
     * reached.
     */
    public void cancelRequest() {
        if (call != null && !call.isCanceled()) {
            call.cancel();
        }
    }

    /** Drops the request in flight, so no cached shipments arrive after the session ends. */
    public void clear() {
        cancelRequest();
        // Dropping the reference makes a later cancelRequest do nothing until a new request is
        // started.
        call = null;
    }
}
