package net.galtaro.ui.shipments;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

import net.galtaro.MainApplication;
import net.galtaro.Repository.AddressRepository;
import net.galtaro.Repository.CustomerInitReturnRepository;
import net.galtaro.Repository.DeepLinkRepository;
import net.galtaro.Repository.DisclaimerRepository;
import net.galtaro.Repository.DistanceMatrixRepository;
import net.galtaro.Repository.ScheduleRepository;
import net.galtaro.Repository.ShipmentsRepository;
import net.galtaro.Repository.SurveyRepository;
import net.galtaro.client.livedata.DataWrapper;
import net.galtaro.maps.Coordinate;
import net.galtaro.model.AddressModel;
import net.galtaro.model.AvailableDeliveryDate;
import net.galtaro.model.DisclaimerMessageModel;
import net.galtaro.model.ErrorData;
import net.galtaro.model.GoogleMatrixResponse;
import net.galtaro.model.LastPreferencesResponse;
import net.galtaro.model.LiveTrackingHeartBeat;
import net.galtaro.model.MainOfficeModel;
import net.galtaro.model.ScheduleAvailableServiceEnum;
import net.galtaro.model.ScheduleDeliveryTypeRequest;
import net.galtaro.model.ScheduleRequest;
import net.galtaro.model.ShipmentModel;
import net.galtaro.model.survey.SurveyResponseModel;
import net.galtaro.model.cir.ReturnShipmentModel;
import net.galtaro.service.LiveTrackingService;
import net.galtaro.store.AddressesStore;
import net.galtaro.store.ScheduleStore;
import net.galtaro.store.ShipmentsStore;

/**
 * Activity-scoped state of the active-shipments map and of the scheduling dialogs it opens: the
 * chosen address, date and time of a delivery, or the collection point of a pickup. Scheduling
 * results and errors arrive on the schedule repository's shared holders.
 */
public class ActiveShipmentViewModel extends AndroidViewModel {
    private final ShipmentsRepository shipmentsRepository;
    private final ScheduleRepository scheduleRepository;
    private final AddressRepository addressRepository;
    private final ScheduleStore scheduleStore;
    private final AddressesStore addressesStore;
    private final ShipmentsStore shipmentsStore;
    private final DeepLinkRepository deepLinkRepository;
    private final MutableLiveData<LiveTrackingHeartBeat> heartBeatLiveData = new MutableLiveData<>();
    private LiveTrackingService liveTrackingService;
    /**
     * A trip push (PushService's "LiveTrackingBroadcast"): its shipment now goes with the courier.
     * The shipments are loaded again and the trip's channel is followed from now on.
     */
    private final BroadcastReceiver tripReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            shipmentsRepository.refreshShipments(true);
            stopHeartBeat();
            if (MainApplication.pubnubClient != null) {
                followTrip(intent.getIntExtra("trip_id", 0));
            }
        }
    };

    private AddressModel address;
    private AvailableDeliveryDate deliveryDate;
    private List<AvailableDeliveryDate> availableDeliveryDates = new ArrayList<>();
    private String scheduledTime;
    private int collectionPointId;

    public ActiveShipmentViewModel(@NonNull Application application) {
        super(application);
        shipmentsRepository = ShipmentsRepository.getInstance();
        scheduleRepository = new ScheduleRepository(application);
        addressRepository = new AddressRepository(application);
        scheduleStore = new ScheduleStore(MainApplication.instance.getPreferences());
        addressesStore = new AddressesStore(MainApplication.instance.getPreferences());
        shipmentsStore = new ShipmentsStore(MainApplication.instance.getPreferences());
        deepLinkRepository = DeepLinkRepository.getInstance();
        ContextCompat.registerReceiver(application, tripReceiver, new IntentFilter("LiveTrackingBroadcast"), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /* Shipments */

    public LiveData<List<ShipmentModel>> getShipments(boolean refresh) {
        return shipmentsRepository.loadActiveShipments(refresh);
    }

    /**
     * The shipments that a delivery or pickup schedule applies to.
     */
    public LiveData<List<ShipmentModel>> getArchivedShipments(boolean refresh) {
        return shipmentsRepository.loadSchedulableShipments(refresh);
    }

    /**
     * Drops the stored shipments once a schedule was sent, so the next load fetches them from the
     * server. The chosen address stays: a tap on the scheduled date schedules again to it.
     */
    public void clearShipments() {
        shipmentsRepository.clearSelectedIds();
    }

    /**
     * The shipments a schedule is for: the schedulable ones, as getArchivedShipments lists them.
     */
    private List<Long> schedulableShipmentIds() {
        List<Long> ids = new ArrayList<>();
        for (ShipmentModel shipment : shipmentsStore.loadStoredSchedulableShipments(new ArrayList<>())) {
            ids.add(shipment.getId());
        }
        return ids;
    }

    /**
     * Keeps the stored shipments' contactless switch in step and fetches the shipments again, so
     * the list shows the switch as the server now has it.
     */
    public void setShipmentsEnabled(boolean enabled) {
        shipmentsRepository.updateContactless(enabled);
        shipmentsRepository.refreshShipments(true);
    }

    /**
     * Asks the server to switch contactless delivery for the given shipments.
     */
    public LiveData<Void> scheduleDeliveryType(List<ShipmentModel> shipments, boolean toggleContactless) {
        List<Long> ids = new ArrayList<>();
        for (ShipmentModel shipment : shipments) {
            ids.add(shipment.getId());
        }
        return scheduleRepository.updateDeliveryType(new ScheduleDeliveryTypeRequest(ids, toggleContactless));
    }

    /* Scheduling */

    public LiveData<Void> getScheduleResult() {
        return scheduleRepository.getScheduleResult();
    }

    public LiveData<ErrorData> getScheduleError() {
        return scheduleRepository.getErrors();
    }

    public LiveData<ErrorData> getErrors() {
        return scheduleRepository.getErrors();
    }

    public List<ScheduleAvailableServiceEnum> getAvailableServices() {
        return scheduleStore.loadScheduleAvailableServices();
    }

    public LiveData<LastPreferencesResponse> getScheduleOptions() {
        return scheduleRepository.loadLastPreferences();
    }

    public AddressModel getAddress() {
        return address;
    }

    public void setAddress(AddressModel address) {
        this.address = address;
    }

    /**
     * The delivery dates and time frames offered for the chosen address.
     */
    public LiveData<List<AvailableDeliveryDate>> getScheduleForAddress() {
        return scheduleRepository.loadDeliverySlots(address.getCoordinate());
    }

    public List<AvailableDeliveryDate> getAvailableDeliveryDates() {
        return availableDeliveryDates;
    }

    public void setAvailableDeliveryDates(List<AvailableDeliveryDate> availableDeliveryDates) {
        this.availableDeliveryDates = availableDeliveryDates;
    }

    public AvailableDeliveryDate getDeliveryDate() {
        return deliveryDate;
    }

    public void setDeliveryDate(AvailableDeliveryDate deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public String getScheduledTimeValue() {
        return scheduledTime;
    }

    public void setScheduledTime(String scheduledTime) {
        this.scheduledTime = scheduledTime;
    }

    /**
     * Schedules delivery to the chosen address on the chosen date and time frame. The result
     * arrives on getScheduleResult.
     */
    public void scheduleAddressDelivery() {
        collectionPointId = 0;
        ScheduleRequest request = new ScheduleRequest();
        request.setServiceId(ScheduleRequest.SCHEDULE);
        request.setAddress(address);
        request.setScheduledDate(deliveryDate.getDate());
        request.setScheduledTime(scheduledTime);
        request.setShipmentIds(schedulableShipmentIds());
        scheduleStore.setLastAddressId(address.getId());
        scheduleRepository.scheduleShipments(request);
    }

    /**
     * Schedules collection at the office with this id and remembers it as the last one used. The
     * result arrives on getScheduleResult.
     */
    public void scheduleCollectionPoint(int id) {
        collectionPointId = id;
        ScheduleRequest request = new ScheduleRequest();
        request.setServiceId(ScheduleRequest.PICKUP);
        request.setCollectionPointId(id);
        request.setShipmentIds(schedulableShipmentIds());
        scheduleStore.setLastCollectionPoint(id);
        scheduleRepository.scheduleShipments(request);
    }

    public boolean isCollectionPointSelected() {
        return collectionPointId != 0;
    }

    public int getCollectionPointId() {
        return collectionPointId;
    }

    public void setCollectionPointId(int collectionPointId) {
        this.collectionPointId = collectionPointId;
    }

    /* Offices and addresses */

    public LiveData<MainOfficeModel> getCollectionPoints(int id, boolean save) {
        return addressRepository.getOfficeById(id, save);
    }

    public LiveData<ErrorData> getCollectionPointError() {
        return addressRepository.observeErrors();
    }

    /**
     * Keeps the office of the last collection schedule; null forgets it.
     */
    public void saveMainOffice(MainOfficeModel office) {
        addressRepository.storeOffice(office);
    }

    public MainOfficeModel getMainOffice() {
        return addressRepository.getStoredOffice();
    }

    /**
     * The saved addresses as last stored on the device.
     */
    public List<AddressModel> loadAddresses() {
        return addressesStore.loadAddresses(new ArrayList<>());
    }

    /**
     * The saved addresses, fetched again from the server.
     */
    public LiveData<List<AddressModel>> getAddressList() {
        return addressRepository.getAddresses(true);
    }

    /* Disclaimer, distance, courier */

    public LiveData<DisclaimerMessageModel> getDisclaimer(ShipmentModel shipment) {
        return DisclaimerRepository.getInstance().getDisclaimer(shipment);
    }

    public void acceptDisclaimer(ShipmentModel shipment) {
        DisclaimerRepository.getInstance().recordShipment(shipment);
    }

    public LiveData<GoogleMatrixResponse> getDistanceMatrix(Coordinate source, Coordinate destination) {
        return DistanceMatrixRepository.getInstance().getDistanceMatrix(source, destination);
    }

    /**
     * Courier positions of the live-tracked shipment: subscribes to its trip's channel (the trip
     * id) once a shipment with live tracking is loaded. Without a push client nothing arrives.
     */
    public LiveData<LiveTrackingHeartBeat> observeHeartBeat() {
        List<ShipmentModel> shipments = (List<ShipmentModel>) shipmentsRepository.refreshShipments(false).getValue();
        if (liveTrackingService == null && MainApplication.pubnubClient != null && shipments != null) {
            for (ShipmentModel shipment : shipments) {
                if (shipment.getLiveTrackingInfo() != null) {
                    followTrip(shipment.getLiveTrackingInfo().getTripID());
                    break;
                }
            }
        }
        return heartBeatLiveData;
    }

    /**
     * Subscribes to the trip's channel (the trip id). Heartbeats arrive on PubNub's thread.
     */
    private void followTrip(int tripId) {
        liveTrackingService = new LiveTrackingService(MainApplication.pubnubClient, MainApplication.instance.getPreferences());
        liveTrackingService.subscribeChannel(String.valueOf(tripId), data -> heartBeatLiveData.postValue((LiveTrackingHeartBeat) data));
    }

    public void stopHeartBeat() {
        if (liveTrackingService != null) {
            liveTrackingService.unsubscribe();
            liveTrackingService = null;
        }
    }

    /* Survey, returns, deep link */

    public LiveData<SurveyResponseModel> getSurvey() {
        return SurveyRepository.getInstance().loadSurveys(false, false);
    }

    /**
     * "Later" on the rating dialog: the survey is not offered again in this session.
     */
    public void dismissSurvey() {
        SurveyRepository.getInstance().setDisabled(true);
    }

    public LiveData<DataWrapper<List<ReturnShipmentModel>>> getCustomerInitReturn() {
        return CustomerInitReturnRepository.Companion.getInstance().getReturns();
    }

    /**
     * The returns were shown: they are not announced again until the list is reloaded.
     */
    public void markCustomerInitReturnSeen() {
        CustomerInitReturnRepository.Companion.getInstance().setResetPending(true);
    }

    public boolean hasDeepLink() {
        return deepLinkRepository.hasShipments();
    }

    public boolean hasPendingDeepLink() {
        return !deepLinkRepository.isHandled();
    }

    public ArrayList<Long> getDeepLinkData() {
        return deepLinkRepository.getShipmentIds();
    }

    public void clearDeepLink() {
        deepLinkRepository.reset();
    }

    @Override
    protected void onCleared() {
        getApplication().unregisterReceiver(tripReceiver);
        stopHeartBeat();
        super.onCleared();
    }
}
