/*
 * Shipment-scheduling requests: available services, delivery type, the last saved preferences, and
 * the schedule itself. Every method overwrites the shared Call field before enqueuing it, so
 * cancelRequest reaches only the request started most recently.
 */
package net.galtaro.client;

import java.net.MalformedURLException;
import java.util.List;

import net.galtaro.model.LastPreferencesResponse;
import net.galtaro.model.ScheduleAvailableServiceEnum;
import net.galtaro.model.ScheduleDeliveryTypeRequest;
import net.galtaro.model.ScheduleRequest;

import retrofit2.Call;
import retrofit2.Callback;

public class ScheduleShipmentsManager extends GaltaroApiManager {
    private Call call;
    private static ScheduleShipmentsManager instance;

    /**
     * On MalformedURLException this prints the trace and returns null; the next call retries
     * construction.
     */
    public static ScheduleShipmentsManager getInstance() {
        if (instance == null) {
            try {
                instance = new ScheduleShipmentsManager();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }
        return instance;
    }

    private ScheduleShipmentsManager() throws MalformedURLException {
    }

    public void fetchAvailableServices(String phoneNumber, Callback<List<ScheduleAvailableServiceEnum>> callback) {
        call = mainApi.scheduleAvailableServices(phoneNumber);
        call.enqueue(callback);
    }

    /**
     * The answer type is Void, so the caller learns the outcome only from the status code.
     */
    public void requestDeliveryType(String phoneNumber, ScheduleDeliveryTypeRequest request, Callback<Void> callback) {
        call = mainApi.scheduleDeliveryType(phoneNumber, request);
        call.enqueue(callback);
    }

    public void fetchLastPreferences(String phoneNumber, Callback<LastPreferencesResponse> callback) {
        call = mainApi.scheduleLastPreferences(phoneNumber);
        call.enqueue(callback);
    }

    public void scheduleShipments(String phoneNumber, ScheduleRequest request, Callback<Void> callback) {
        call = mainApi.scheduleShipments(phoneNumber, request);
        call.enqueue(callback);
    }

    /**
     * This cancels only the last request started. An earlier request still in flight keeps
     * running, and a request already cancelled is skipped.
     */
    public void cancelRequest() {
        if (call != null && !call.isCanceled()) {
            call.cancel();
        }
    }
}
