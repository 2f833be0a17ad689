/*
 * Keeps the user's shipment lists as LiveData holders fed from ShipmentsStore and from one
 * combined network fetch, plus tracking-id selection and per-request lookups. Load methods first
 * post what the store holds and then, when asked, call fetchShipments. On success, fetchShipments
 * posts each list of the response to its holder only when the cache list it was given is empty,
 * and it saves every non-null response on a single background thread. Several load methods replace
 * their holder on each call, so observers must use the returned holder rather than an older one.
 * The repository is a process-wide singleton, so every holder and the errors sink are shared by
 * all callers.
 */
package net.galtaro.Repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.common.collect.Collections2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.galtaro.MainApplication;
import net.galtaro.client.ShipmentsManager;
import net.galtaro.model.ErrorCode;
import net.galtaro.model.ErrorData;
import net.galtaro.model.MapViewInfoModel;
import net.galtaro.model.ShipmentHistoryModel;
import net.galtaro.model.ShipmentModel;
import net.galtaro.model.ShipmentResponseModel;
import net.galtaro.model.ShipmentSchedulingModel;
import net.galtaro.store.AccountStore;
import net.galtaro.store.ShipmentsStore;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShipmentsRepository {
    /**
     * Each list holder is reached both from its load method and from fetchShipments, which posts
     * into whatever object the field holds when the response arrives.
     */
    private MutableLiveData activeShipments = new MutableLiveData();
    private MutableLiveData payableShipments = new MutableLiveData();
    private MutableLiveData incomingShipments = new MutableLiveData();
    private MutableLiveData outgoingShipments = new MutableLiveData();
    private MutableLiveData schedulableShipments = new MutableLiveData();
    private MutableLiveData historyIncoming = new MutableLiveData();

    private MutableLiveData historyOutgoing = new MutableLiveData();
    private MutableLiveData selectedIds = new MutableLiveData();


    /**
     * Network and server failures of this repository land here; resetErrors swaps in a new holder,
     * and callbacks read the field when they post, so requests still in flight report to the new
     * one.
     */
    private MutableLiveData errors = new MutableLiveData();


    /**
     * These initializers run inside the first getInstance call, so MainApplication.instance must
     * be set before any caller asks for the repository.
     */
    private AccountStore accountStore = new AccountStore(MainApplication.instance.getPreferences());
    private ShipmentsStore shipmentsStore = new ShipmentsStore(MainApplication.instance.getPreferences());
    private AddressRepository addressRepository = new AddressRepository(MainApplication.instance);

    private static ShipmentsRepository instance;

    /**
     * Static and single-threaded, so response saves never overlap and run in the order they were
     * handed over.
     */
    private static final ExecutorService saveExecutor = Executors.newSingleThreadExecutor();

    private ShipmentsRepository() {

    }

    /**
     * Synchronized, so concurrent first calls still create a single instance.
     */
    public static synchronized ShipmentsRepository getInstance() {
        if (instance == null) {
            instance = new ShipmentsRepository();
        }
        return instance;
    }

    /**
     * With a non-empty cache and refresh true, the fetch only saves, so the holder keeps the
     * cached list for now; with an empty cache the fetched lists are posted. Example: 0 stored
     * shipments plus refresh leaves the holder without a value until the response's active list is
     * posted.
     */
    public LiveData<List<ShipmentModel>> loadActiveShipments(boolean refresh) {
        List<ShipmentModel> list = shipmentsStore.loadStoredActiveShipments(new ArrayList<>());
        if (!list.isEmpty())
            activeShipments.postValue(list);

        if (refresh)
            fetchShipments(list);
        return activeShipments;
    }

    /**
     * Each search gets its own holder, and a response lands in the holder of its own search.
     */
    public LiveData searchShipments(String keyword) {
        MutableLiveData holder = new MutableLiveData();
        ShipmentsManager.getInstance().trackShipment(keyword, new retrofit2.Callback<List<ShipmentModel>>() {
            @Override
            public void onResponse(Call<List<ShipmentModel>> call, Response<List<ShipmentModel>> response) {
                if (response.isSuccessful())
                    holder.postValue(response.body());
                else
                    errors.postValue(new ErrorData(response.code(), response.errorBody()));
            }
            @Override
            public void onFailure(Call<List<ShipmentModel>> call, Throwable t) {
                errors.postValue(new ErrorData(ErrorCode.NETWORK, t));
            }
        });
        return holder;
    }

    /**
     * Only scheduled shipments with a non-zero addressId whose contactless status is
     * CONTACTLESS_ENABLED get the toggle; the whole list, changed or not, is written back. No
     * holder is posted, so shown lists change only after the next load from the store.
     */
    public void updateContactless(boolean value) {
        List<ShipmentModel> storedIncoming = shipmentsStore.loadStoredIncomingShipments(new ArrayList<>());
        for (ShipmentModel s : storedIncoming) {
            if (s != null && s.getSchedulingInfo() != null && s.getSchedulingInfo().isScheduled() &&
                    s.getSchedulingInfo().getAddressId() != 0) {
                if (s.getSchedulingInfo().getContactlessStatus() == ShipmentSchedulingModel.CONTACTLESS_ENABLED)
                    s.getSchedulingInfo().setContactlessToggled(value);
            }
        }
        shipmentsStore.saveIncomingShipments(storedIncoming);
    }

    /**
     * The value posted is the list read back from the store after saving, so observers see what
     * the store keeps rather than the argument itself.
     */
    public LiveData saveSelectedIds(List<String> selected) {
        shipmentsStore.saveTrackingShipments(selected);
        List<String> list = shipmentsStore.loadTrackingShipments(new ArrayList<>());
        selectedIds.postValue(list);
        return selectedIds;
    }

    /**
     * Skips ids already in the stored list, so adding the same id twice keeps one entry;
     * selectedIds is not posted here.
     */
    public void addSelectedId(String trackingId) {
        List<String> selectedList = shipmentsStore.loadTrackingShipments(new ArrayList<>());
        if (!selectedList.contains(trackingId)) {
            selectedList.add(trackingId);
            shipmentsStore.saveTrackingShipments(selectedList);
        }
    }

    /**
     * Reads the value already delivered to activeShipments; a postValue not yet applied on the
     * main thread is not seen, and with no value the returned holder stays unset. The filtered
     * view from Collections2 is copied into an ArrayList, so later changes to the source list do
     * not show through.
     */
    public LiveData filterByIds(List<String> selected) {
        MutableLiveData filtered = new MutableLiveData();
        if (activeShipments != null && activeShipments.getValue() != null)
            filtered.postValue(new ArrayList<>(Collections2.filter((Collection<ShipmentModel>)activeShipments.getValue(), s -> ShipmentsRepository.isSelected(selected, s))));
        return filtered;
    }

    /**
     * A one-off snapshot of the stored incoming shipments whose id is in the list (the shipments
     * a delivery survey is about), in stored order.
     */
    public LiveData<List<ShipmentModel>> getDeliveredShipments(List<Long> shipmentIds) {
        MutableLiveData<List<ShipmentModel>> delivered = new MutableLiveData<>();
        List<ShipmentModel> result = new ArrayList<>();
        for (ShipmentModel shipment : shipmentsStore.loadIncomingShipments()) {
            // A null id list yields an empty result instead of an exception.
            if (shipment != null && shipmentIds != null && shipmentIds.contains(shipment.getId()))
                result.add(shipment);
        }
        delivered.postValue(result);
        return delivered;
    }

    /**
     * selected must not be null. It holds shipment numbers, matched with equals through List.contains.
     */
    private static boolean isSelected(List<String> selected, ShipmentModel s) {
        if (s == null)
            return false;
        if (!selected.contains(s.getShipmentNumber()))
            return false;
        return true;
    }

    /**
     * The stored list is posted when non-empty, and also when empty unless a refresh follows. The
     * holder therefore gets a value at once, except when refresh meets an empty cache; then only
     * the fetch posts.
     */
    public LiveData<List<ShipmentModel>> loadHistoryIncoming(boolean refresh) {
        List<ShipmentModel> list = shipmentsStore.loadIncomingShipments();
        if (!list.isEmpty())
            historyIncoming.postValue(list);

        if (!refresh && list.isEmpty())
            historyIncoming.postValue(list);

        if (refresh)
            fetchShipments(list);

        return historyIncoming;
    }

    /**
     * A fresh holder on each call. Refresh skips the store and passes an empty list, so
     * fetchShipments takes the posting path and fills this new holder along with the others.
     */
    public LiveData<List<ShipmentModel>> loadIncomingShipments(boolean refresh) {
        incomingShipments = new MutableLiveData<>();

        if (refresh)
            fetchShipments(new ArrayList<>());
        else {
            List<ShipmentModel> list = shipmentsStore.loadStoredIncomingShipments(new ArrayList<>());
            if (!list.isEmpty())
                incomingShipments.postValue(list);
        }
        return incomingShipments;
    }

    /**
     * Same posting rules as loadHistoryIncoming, applied to the stored outgoing list.
     */
    public LiveData<List<ShipmentModel>> loadHistoryOutgoing(boolean refresh) {
        List<ShipmentModel> list = shipmentsStore.loadOutgoingShipments();
        if (!list.isEmpty())
            historyOutgoing.postValue(list);

        if (!refresh && list.isEmpty()) {
            historyOutgoing.postValue(list);
        }

        if (refresh)
            fetchShipments(list);

        return historyOutgoing;
    }


    /**
     * Refresh replaces the holder and forces the posting path with an empty list; without refresh
     * the cached list goes into the existing holder, and only when non-empty.
     */
    public LiveData<List<ShipmentModel>> loadPayableShipments(boolean refresh) {
        List<ShipmentModel> list = shipmentsStore.loadStoredPayableShipments(new ArrayList<>());
        if (refresh) {
            payableShipments  = new MutableLiveData<>();
            fetchShipments(new ArrayList<>());
        }
        else if (!list.isEmpty())
            payableShipments.postValue(list);
        return payableShipments;
    }

    /**
     * The holder is new on each call, even without refresh. Example: 4 stored shipments plus
     * refresh post those 4, and the fetch then only saves, so this holder shows the stored list
     * until a later load.
     */
    public LiveData<List<ShipmentModel>> loadSchedulableShipments(boolean refresh) {
        schedulableShipments  = new MutableLiveData<>();
        List<ShipmentModel> list = shipmentsStore.loadStoredSchedulableShipments(new ArrayList<>());
        if (!list.isEmpty())
            schedulableShipments.postValue(list);
        if (refresh)
            fetchShipments(list);
        return schedulableShipments;
    }

    /**
     * A non-successful response posts ErrorCode.SERVER without the status code or error body,
     * unlike the other requests in this class.
     */
    public LiveData<List<ShipmentHistoryModel>> loadShipmentHistory(long id) {
        MutableLiveData<List<ShipmentHistoryModel>> holder = new MutableLiveData<>();
        ShipmentsManager.getInstance().getShipmentHistory(id, new Callback<List<ShipmentHistoryModel>>() {
            @Override
            public void onResponse(Call<List<ShipmentHistoryModel>> call, Response<List<ShipmentHistoryModel>> response) {
                if (response.isSuccessful())
                    holder.postValue(response.body());
                else
                    errors.postValue(new ErrorData(ErrorCode.SERVER));
            }

            @Override
            public void onFailure(Call<List<ShipmentHistoryModel>> call, Throwable t) {
                errors.postValue(new ErrorData(ErrorCode.NETWORK, t));
            }
        });
        return holder;
    }

    /**
     * Cancels the courier pickup with this guid; the server's answer arrives on the returned
     * LiveData, a refusal on the errors holder.
     */
    public LiveData<String> cancelPickup(String guid) {
        MutableLiveData<String> result = new MutableLiveData<>();
        ShipmentsManager.getInstance().cancelPickup(accountStore.getMobileNumber(), guid, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful())
                    result.postValue(response.body());
                else
                    errors.postValue(new ErrorData(response.code(), response.errorBody()));
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                errors.postValue(new ErrorData(ErrorCode.NETWORK, t));
            }
        });
        return result;
    }

    /**
     * Replaces the holder on each call and posts the stored ids into it, so every caller gets a
     * holder that receives its own read.
     */
    public LiveData<List<String>> loadSelectedIds() {
        selectedIds = new MutableLiveData<>();
        List<String> list = shipmentsStore.loadTrackingShipments(new ArrayList<>());
        selectedIds.postValue(list);
        return selectedIds;
    }

    /**
     * Always takes the posting path, since the cache list passed is empty, and returns the shared
     * active holder.
     */
    public LiveData refreshShipments(boolean refresh) {
        if (refresh)
            fetchShipments(new ArrayList<ShipmentModel>());
        return activeShipments;
    }

    /**
     * cachedShipments decides the path. If it is empty, the response is given to all holders;
     * otherwise it is only saved. Example: a cache of 3 shipments plus refresh leaves the shown
     * lists as they were.
     */
    private void fetchShipments(List<ShipmentModel> cachedShipments) {
        // The dummy phone number and country code are sent along with the mobile number;
        // combineDummyShipments runs only on the posting path, before the lists are read from the
        // model.
        ShipmentsManager.getInstance().getUserShipments(accountStore.getMobileNumber(), accountStore.getDummyPhoneNumber(), accountStore.getCountryIso2(), new Callback<ShipmentResponseModel>() {
            @Override
            public void onResponse(Call<ShipmentResponseModel> call, Response<ShipmentResponseModel> response) {
                if (response.isSuccessful()) {
                    ShipmentResponseModel model = response.body();
                    if (model != null) {
                        if (cachedShipments.isEmpty()) {
                            model.combineDummyShipments();
                            activeShipments.postValue(model.getActiveShipmentsList());
                            payableShipments.postValue(model.getPayableShipment());
                            incomingShipments.postValue(model.getIncomingShipments());
                            outgoingShipments.postValue(model.getOutGoingShipments());
                            schedulableShipments.postValue(model.getSchedulableShipments());
                            historyIncoming.postValue(model.getHistroyIncomingShipments());
                            historyOutgoing.postValue(model.getHistoryOutGoingShipments());

                            // only the first incoming shipment with an outlet loads its office
                            boolean outletOfficeRequested = false;
                            for (ShipmentModel shipmentModel : model.getIncomingShipments()) {
                                // Besides a non-zero outlet id, the shipment's map view type must
                                // differ from READY_FOR_COLLECTION; once the flag is set, later
                                // matches in the loop make no request.
                                if (!outletOfficeRequested && shipmentModel.getSchedulingInfo() != null &&
                                        shipmentModel.getSchedulingInfo().getOutletId() != 0 && shipmentModel.getMapViewInfo().getType() != MapViewInfoModel.READY_FOR_COLLECTION) {
                                    outletOfficeRequested = true;
                                    addressRepository.getOfficeById(shipmentModel.getSchedulingInfo().getOutletId(), true);
                                }
                            }
                        }

                        // Every successful non-null body is persisted, on either path. The write
                        // runs on a shared background thread, not on the callback thread.
                        saveExecutor.execute(()-> saveModel(model));
                    }

                }
                else
                    errors.postValue(new ErrorData(response.code(), response.errorBody()));
            }

            // Runs on the saveExecutor thread, so the store is written off the thread that
            // delivered the response.
            private void saveModel(ShipmentResponseModel model) {
                shipmentsStore.saveShipmentResponse(model);
            }

            @Override
            public void onFailure(Call<ShipmentResponseModel> call, Throwable t) {
                errors.postValue(new ErrorData(ErrorCode.NETWORK, t));
            }
        });
    }

    public void clearSelectedIds() {
        shipmentsStore.clearAllShipments();
    }

    /**
     * Returns the new holder; observers of the previous one receive nothing more.
     */
    public LiveData resetErrors() {
        errors = new MutableLiveData();
        return errors;
    }


}
