/*
 * Pickup, address-book, attachment and payment-option requests for the server API. Each method
 * builds a Retrofit Call from the inherited mainApi, passes the phone number through as the first
 * argument, stores the Call and enqueues it, so the result reaches the caller's callback
 * asynchronously. One lazily created instance serves the whole app.
 */
package net.galtaro.client;

import java.net.MalformedURLException;
import java.util.List;

import net.galtaro.model.AdditionalServicesRequestModel;
import net.galtaro.model.AdditionalServicesResponseModel;
import net.galtaro.model.AddressBookModel;
import net.galtaro.model.CreatePickupRequestModel;
import net.galtaro.model.CreatePickupResponseModel;
import net.galtaro.model.PickupPaymentOptions;
import net.galtaro.model.VerifyAreaRequest;
import net.galtaro.model.attachment.PickupAttachmentResponse;
import net.galtaro.model.pickup.ValidateAndSaveRequestModel;
import net.galtaro.model.pickup.ValidateAndSaveResponseModel;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;

public class PickupManager extends GaltaroApiManager {
    /**
     * Holds only the most recently started request; every method overwrites it.
     */
    private Call call;
    private static PickupManager instance;

    /**
     * The instance is created on first use. If construction throws MalformedURLException, the
     * stack trace is printed and null is returned, and the next call tries to construct it again.
     */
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

    /**
     * The body is empty, so the declared MalformedURLException can only come from the superclass
     * constructor.
     */
    private PickupManager() throws MalformedURLException {
    }

    /** The answer is the status code alone: 2xx when the area is served. */
    public void verifyServiceableArea(String phoneNumber, VerifyAreaRequest request, Callback<Void> callback) {
        call = mainApi.verifyServiceableArea(phoneNumber, request);
        call.enqueue(callback);
    }

    /**
     * Both pickup endpoints take the same request model and return the same response type; only
     * the mainApi method differs.
     */
    public void createPickup(String phoneNumber, CreatePickupRequestModel request, Callback<CreatePickupResponseModel> callback) {
        call = mainApi.createPickup(phoneNumber, request);
        call.enqueue(callback);
    }

    public void createPickupOnline(String phoneNumber, CreatePickupRequestModel request, Callback<CreatePickupResponseModel> callback) {
        call = mainApi.createPickupOnline(phoneNumber, request);
        call.enqueue(callback);
    }

    public void validateAndSave(String phoneNumber, ValidateAndSaveRequestModel request, Callback<ValidateAndSaveResponseModel> callback) {
        call = mainApi.validateAndSave(phoneNumber, request);
        call.enqueue(callback);
    }

    /**
     * The file arrives as a prepared multipart part; the name and content are set by the caller.
     */
    public void uploadAttachment(String phoneNumber, MultipartBody.Part file, Callback<PickupAttachmentResponse> callback) {
        call = mainApi.uploadAttachment(phoneNumber, file);
        call.enqueue(callback);
    }

    public void getAddressBook(String phoneNumber, Callback<List<AddressBookModel>> callback) {
        call = mainApi.getAddressBook(phoneNumber);
        call.enqueue(callback);
    }

    public void editAddressBook(String phoneNumber, AddressBookModel model, Callback<AddressBookModel> callback) {
        call = mainApi.editAddressBook(phoneNumber, model);
        call.enqueue(callback);
    }

    /**
     * The answer type is Void, so success is known only from the status code.
     */
    public void deleteAddressBook(String phoneNumber, String guid, Callback<Void> callback) {
        call = mainApi.deleteAddressBook(phoneNumber, guid);
        call.enqueue(callback);
    }

    public void getAdditionalServices(String phoneNumber, AdditionalServicesRequestModel request, Callback<List<AdditionalServicesResponseModel>> callback) {
        call = mainApi.getAdditionalServices(phoneNumber, request);
        call.enqueue(callback);
    }

    public void getPickupAvailablePaymentOptions(String phoneNumber, Callback<List<PickupPaymentOptions>> callback) {
        call = mainApi.getPickupAvailablePaymentOptions(phoneNumber);
        call.enqueue(callback);
    }
}
