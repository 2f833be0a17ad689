/*
 * Holds the state shared by the payable-shipments screens of one activity: the payments mode,
 * shipment ids passed in by intent, the current selection and a current-page LiveData. It
 * delegates loading and network work to repositories and turns selections into requests: a
 * comma-separated id string for the payment URL and an id list for contactless delivery-type
 * updates. The list fragment writes the selection through setSelectedShipments, and
 * generatePaymentUrl and getDestinationCity read it later, so the selection must be set before a
 * payment URL is requested.
 */
package net.galtaro.ui.payment.shipments;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.common.base.Function;
import com.google.common.base.Joiner;
import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;

import java.util.ArrayList;
import java.util.List;

import net.galtaro.MainApplication;
import net.galtaro.Repository.DeepLinkRepository;
import net.galtaro.Repository.PaymentRepository;
import net.galtaro.Repository.ScheduleRepository;
import net.galtaro.Repository.ShipmentsRepository;
import net.galtaro.helpers.PaymentsHelper;
import net.galtaro.model.ScheduleDeliveryTypeRequest;
import net.galtaro.model.ShipmentModel;
import net.galtaro.model.ShipmentSchedulingModel;
import net.galtaro.model.payment.GenerateUrlRequest;
import net.galtaro.store.AccountStore;

public class PayableShipmentViewModel extends AndroidViewModel {

    /**
     * Page index that the activity observes to move its pager.
     */
    private MutableLiveData currentPage;
    /**
     * Raw list of ShipmentModel that starts empty; setSelectedShipments replaces it as a whole
     * rather than changing its contents.
     */
    private List selectedShipments;
    private PaymentRepository paymentRepository;
    private ScheduleRepository scheduleRepository;
    private ShipmentsRepository shipmentsRepository;
    private AccountStore accountStore;
    private String destinationCity;
    /**
     * Raw list of Long ids filled from the intent; an empty list means nothing is preselected.
     */
    private ArrayList selectedShipmentIds;
    // Payments mode shared by the whole activity
    private PaymentsHelper.PaymentsEnum paymentsMode = PaymentsHelper.PaymentsEnum.SHIPMENTS_PAYMENT;

    public PayableShipmentViewModel(@NonNull Application application) {
        super(application);
        currentPage = new MutableLiveData();
        selectedShipments = new ArrayList();
        selectedShipmentIds = new ArrayList();
        shipmentsRepository = ShipmentsRepository.getInstance();
        paymentRepository = new PaymentRepository(application);
        scheduleRepository = new ScheduleRepository(application);
        accountStore = new AccountStore(MainApplication.instance.getPreferences());
        // Runs once per ViewModel instance, so pending deep-link shipments are cleared when the
        // screen's ViewModel is first created.
        resolveDeepLink();
    }

    private void resolveDeepLink() {
        if (DeepLinkRepository.getInstance().hasShipments()) {
            DeepLinkRepository.getInstance().reset();
        }
    }

    public LiveData generatePaymentUrl(List<ShipmentModel> shipments) {
        // The currency comes from the first shipment, so the list must not be empty.
        String currency = shipments.get(0).getChargesInfo().getCurrency();

        // Ids are joined with commas, so shipments 101 and 205 give "101,205"; the city comes from
        // getDestinationCity.
        GenerateUrlRequest request = new GenerateUrlRequest(
                accountStore.getMobileNumber(),
                accountStore.getCountryIso2(),
                Joiner.on(",").join(toShipmentIds(shipments)),
                currency,
                getDestinationCity(),
                accountStore.getEmail()
        );

        return paymentRepository.generatePaymentUrl(request);
    }

    /**
     * Falls back to the first selected shipment's English destination city when no city is set,
     * and to an empty string when there is no selection.
     */
    public String getDestinationCity() {

        if (destinationCity == null) {
            if (selectedShipments.size() > 0) {
                return ((ShipmentModel) selectedShipments.get(0)).getDestinationCityEn();
            }

            return "";
        }

        return destinationCity;
    }

    /**
     * Updates the delivery type of the scheduled contactless shipments
     */
    public LiveData updateDeliveryType(List<ShipmentModel> shipments, boolean enabled) {

        // Keeps shipments that are scheduled with an address and whose contactless status is
        // enabled or pending payment, a wider set than the list screen's pending-only filter.
        ArrayList<ShipmentModel> fetchedShipments = new ArrayList<>(
                Collections2.filter(shipments, new Predicate<ShipmentModel>() {
                    @Override
                    public boolean apply(ShipmentModel input) {
                        //only scheduled shipments with an address and a contactless status
                        return input != null && input.getSchedulingInfo() != null && input.getSchedulingInfo().isScheduled()
                                && input.getSchedulingInfo().getAddressId() != 0 &&
                                (input.getSchedulingInfo().getContactlessStatus() == ShipmentSchedulingModel.CONTACTLESS_ENABLED ||
                                        input.getSchedulingInfo().getContactlessStatus() == ShipmentSchedulingModel.CONTACTLESS_PENDING_PAYMENT);
                    }
                }));

        List<Long> selectedShipmentIds = new ArrayList<>(Collections2.transform(fetchedShipments, new Function<ShipmentModel, Long>() {
            @Override
            public Long apply(ShipmentModel input) {
                return input.getId();
            }
        }));

        // enabled is sent together with the ids of the filtered shipments; if none pass the filter
        // the request carries an empty list.
        ScheduleDeliveryTypeRequest request = new ScheduleDeliveryTypeRequest(selectedShipmentIds, enabled);
        return scheduleRepository.updateDeliveryType(request);
    }

    /**
     * checkAuthorization is passed through unchanged and the repository's LiveData is returned as
     * is.
     */
    LiveData fetchShipments(boolean checkAuthorization) {
        return shipmentsRepository.loadIncomingShipments(checkAuthorization);
    }

    LiveData fetchPayableShipments(boolean checkAuthorization) {
        return shipmentsRepository.loadPayableShipments(checkAuthorization);
    }

    void setPaymentsMode(PaymentsHelper.PaymentsEnum paymentsMode) {
        this.paymentsMode = paymentsMode;
    }

    public PaymentsHelper.PaymentsEnum getPaymentsMode() {
        return paymentsMode;
    }

    public LiveData getCurrentPage() {
        return currentPage;
    }

    public List<ShipmentModel> getSelectedShipments() {
        return selectedShipments;
    }

    /**
     * Stores the caller's list reference as it is.
     */
    public void setSelectedShipments(List<ShipmentModel> selectedShipments) {
        this.selectedShipments = selectedShipments;
    }

    /**
     * Returns whatever LiveData the repository's resetErrorLiveData gives for payment errors.
     */
    LiveData getPaymentError() {
        return paymentRepository.resetErrorLiveData();
    }

    LiveData getShipmentsError() {
        return shipmentsRepository.resetErrors();
    }

    /**
     * Maps each shipment to its id in list order and returns the ids as a raw List of Long.
     */
    public List toShipmentIds(List<ShipmentModel> shipments) {
        List<Long> selectedShipmentIds = new ArrayList<>(Collections2.transform(shipments, new Function<ShipmentModel, Long>() {
            @Override
            public Long apply(ShipmentModel shipmentModel) {
                return shipmentModel.getId();
            }
        }));
        return selectedShipmentIds;
    }

    /**
     * The schedule result is exposed as the repository's error LiveData.
     */
    public LiveData getScheduleResult() {
        return scheduleRepository.getErrors();
    }

    public ArrayList getSelectedShipmentIds() {
        return selectedShipmentIds;
    }

    public void setSelectedShipmentIds(ArrayList selectedShipmentIds) {
        this.selectedShipmentIds = selectedShipmentIds;
    }
}
