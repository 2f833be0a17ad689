/*
 * Runs the pickup flow's server calls for the signed-in user. The mobile number comes from
 * AccountStore, which reads MainApplication's preferences file, and it is fetched again for each
 * request. Every call starts an asynchronous request through the shared PickupManager and at once
 * returns a LiveData that stays empty until the callback fills it. validateAndSave chains two
 * requests, going to PaymentsManager only after the save succeeds. getPickupOptions is the one
 * method that sends nothing and works synchronously, building its list from the country data
 * loaded at startup.
 */
package net.galtaro.Repository;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.Currency;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.galtaro.MainApplication;
import net.galtaro.client.PickupManager;
import net.galtaro.client.authorized.PaymentsManager;
import net.galtaro.client.livedata.DataWrapper;
import net.galtaro.model.AdditionalServicesRequestModel;
import net.galtaro.model.AdditionalServicesResponseModel;
import net.galtaro.model.AddressBookModel;
import net.galtaro.model.CountryModel;
import net.galtaro.model.CreatePickupRequestModel;
import net.galtaro.model.CreatePickupResponseModel;
import net.galtaro.model.CurrencyModel;
import net.galtaro.model.ErrorCode;
import net.galtaro.model.ErrorData;
import net.galtaro.model.PickupPaymentOptions;
import net.galtaro.model.RateCalculatorResponse;
import net.galtaro.model.ServiceableAreaResponseModel;
import net.galtaro.model.UriRequestBody;
import net.galtaro.model.VerifyAreaRequest;
import net.galtaro.model.attachment.PickedFileDescriptor;
import net.galtaro.model.attachment.PickupAttachmentResponse;
import net.galtaro.model.payment.GenerateUrlRequest;
import net.galtaro.model.payment.GenerateUrlResponse;
import net.galtaro.model.pickup.ValidateAndSaveRequestModel;
import net.galtaro.model.pickup.ValidateAndSaveResponseModel;
import net.galtaro.store.AccountStore;

import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The pickup endpoints (send a shipment) for the stored mobile number. Area checks, pickups,
 * services and the online-payment URL come back on the LiveData each call returns, and their
 * failures go to the one pickupErrorLiveData (getPickupAvailability). Address-book and attachment
 * calls come back as DataWrapper, carrying their own errors, for ApiObserver.
 */
public class PickupRepository {
    /**
     * The single shared PickupManager, so requests from every repository instance go through the
     * same client.
     */
    private final PickupManager pickupManager;
    private final AccountStore accountStore;
    /**
     * One sink for the errors of all non-DataWrapper calls. LiveData keeps only its latest value,
     * so a new observer receives the last error at once, even one from an earlier call, and
     * nothing says which call it came from.
     */
    private final MutableLiveData<ErrorData> pickupErrorLiveData = new MutableLiveData<>();
    /**
     * A field rather than a per-call local, so that repeated getPickupInit calls all feed the same
     * LiveData.
     */
    private final MutableLiveData<List<PickupPaymentOptions>> pickupInitLiveData = new MutableLiveData<>();

    public PickupRepository(Application application) {
        pickupManager = PickupManager.getInstance();
        // MainApplication.instance is set in its onCreate, so this constructor must not run before
        // the Application is created, or it throws a NullPointerException.
        accountStore = new AccountStore(MainApplication.instance.getPreferences());
    }

    /**
     * Uses the same request path as verifyDestinationArea; the two differ only in the request the
     * caller passes.
     */
    public LiveData<ServiceableAreaResponseModel> verifyOriginArea(VerifyAreaRequest request) {
        return verifyArea(request);
    }

    public LiveData<ServiceableAreaResponseModel> verifyDestinationArea(VerifyAreaRequest request) {
        return verifyArea(request);
    }

    /**
     * An HTTP rejection arrives as not serviceable, with the error attached. A network failure goes
     * to the pickup errors and the returned LiveData gets no value.
     */
    private LiveData<ServiceableAreaResponseModel> verifyArea(VerifyAreaRequest request) {
        // A new LiveData for each check, so the answers of an origin check and a destination check
        // running at the same time never overwrite each other.
        final MutableLiveData<ServiceableAreaResponseModel> liveData = new MutableLiveData<>();
        pickupManager.verifyServiceableArea(accountStore.getMobileNumber(), request, new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // The endpoint returns no body (Void), so the status code alone decides the
                // result: any 2xx means serviceable.
                if (response.isSuccessful()) {
                    liveData.setValue(new ServiceableAreaResponseModel(true));
                } else {
                    // For example, a 4xx answer yields a model with serviceable set to false that
                    // carries the code and error body. The observer of the returned LiveData sees
                    // it, not pickupErrorLiveData.
                    liveData.setValue(new ServiceableAreaResponseModel(false, new ErrorData(response.code(), response.errorBody())));
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                // Only a transport failure (no HTTP answer at all) goes to the shared error
                // LiveData. In that case the caller's LiveData never gets a value.
                pickupErrorLiveData.setValue(new ErrorData(ErrorCode.NETWORK, t));
            }
        });
        return liveData;
    }

    public MutableLiveData<CreatePickupResponseModel> createCashPickup(CreatePickupRequestModel request) {
        final MutableLiveData<CreatePickupResponseModel> liveData = new MutableLiveData<>();
        // Cash and online pickups differ only in the PickupManager method called, and they share
        // the same callback handling.
        pickupManager.createPickup(accountStore.getMobileNumber(), request, pickupCallback(liveData));
        return liveData;
    }

    public MutableLiveData<CreatePickupResponseModel> createOnlinePickup(CreatePickupRequestModel request) {
        final MutableLiveData<CreatePickupResponseModel> liveData = new MutableLiveData<>();
        pickupManager.createPickupOnline(accountStore.getMobileNumber(), request, pickupCallback(liveData));
        return liveData;
    }

    /**
     * On a 2xx answer the body goes to the caller's LiveData; Retrofit gives a null body for an
     * empty 2xx answer, so observers may receive null. Both HTTP rejections and network failures
     * go to the shared error LiveData instead.
     */
    private Callback<CreatePickupResponseModel> pickupCallback(final MutableLiveData<CreatePickupResponseModel> liveData) {
        return new Callback<CreatePickupResponseModel>() {
            @Override
            public void onResponse(Call<CreatePickupResponseModel> call, Response<CreatePickupResponseModel> response) {
                if (response.isSuccessful()) {
                    liveData.setValue(response.body());
                } else {
                    pickupErrorLiveData.setValue(new ErrorData(response.code(), response.errorBody()));
                }
            }

            @Override
            public void onFailure(Call<CreatePickupResponseModel> call, Throwable t) {
                pickupErrorLiveData.setValue(new ErrorData(ErrorCode.NETWORK, t));
            }
        };
    }

    /**
     * Validates and saves the pickup, then asks for the payment page of its order: the amount and
     * currency are the selected product's rate. The URL arrives on the returned LiveData.
     */
    public LiveData<GenerateUrlResponse> validateAndSave(ValidateAndSaveRequestModel request, final RateCalculatorResponse selectedProduct) {
        final MutableLiveData<GenerateUrlResponse> liveData = new MutableLiveData<>();
        pickupManager.validateAndSave(accountStore.getMobileNumber(), request, new Callback<ValidateAndSaveResponseModel>() {
            @Override
            public void onResponse(Call<ValidateAndSaveResponseModel> call, Response<ValidateAndSaveResponseModel> response) {
                // This is read before the status check. For a non-2xx answer Retrofit's body() is
                // null, and only the error body is filled.
                ValidateAndSaveResponseModel model = response.body();
                // There are three outcomes: an HTTP rejection, a 2xx answer whose model is missing
                // or reports failure, or success, and only success leads on to the payment URL
                // request.
                if (!response.isSuccessful()) {
                    pickupErrorLiveData.setValue(new ErrorData(response.code(), response.errorBody()));
                } else if (model == null || !model.isSuccessful()) {
                    // Here the error keeps the HTTP status, for example 200, with the model's own
                    // message. An empty string is used when the body is null.
                    pickupErrorLiveData.setValue(new ErrorData(response.code(), model != null ? model.getErrorMessage() : ""));
                } else {
                    // String.valueOf turns the rate value and the order id into text; for example,
                    // an order id of 4711 is sent as "4711". The mobile number, country and email
                    // are read from AccountStore at this moment, not when validateAndSave was
                    // called.
                    GenerateUrlRequest generateUrlRequest = new GenerateUrlRequest(
                            accountStore.getMobileNumber(),
                            accountStore.getCountryIso2(),
                            String.valueOf(selectedProduct.getRate().getValue()),
                            String.valueOf(model.getOutboundOrderId()),
                            selectedProduct.getRate().getCurrency(),
                            "",
                            accountStore.getEmail(),
                            GenerateUrlRequest.OUTBOUND);
                    // This second request starts only after a successful save. Its failures land
                    // in the same pickupErrorLiveData as the save's failures, so an observer
                    // cannot tell which step failed.
                    PaymentsManager.getInstance().generateUrl(accountStore.getMobileNumber(), generateUrlRequest, new Callback<GenerateUrlResponse>() {
                        @Override
                        public void onResponse(Call<GenerateUrlResponse> call, Response<GenerateUrlResponse> response) {
                            if (response.isSuccessful()) {
                                // This is the only place the returned LiveData gets a value, so
                                // any failure along the chain leaves it empty.
                                liveData.setValue(response.body());
                            } else {
                                pickupErrorLiveData.setValue(new ErrorData(response.code(), response.errorBody()));
                            }
                        }

                        @Override
                        public void onFailure(Call<GenerateUrlResponse> call, Throwable t) {
                            pickupErrorLiveData.setValue(new ErrorData(ErrorCode.NETWORK, t));
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<ValidateAndSaveResponseModel> call, Throwable t) {
                pickupErrorLiveData.setValue(new ErrorData(ErrorCode.NETWORK, t));
            }
        });
        return liveData;
    }

    /**
     * The user's address book (the saved consignees).
     */
    public LiveData<DataWrapper<List<AddressBookModel>>> fetchPickupTypes() {
        final MutableLiveData<DataWrapper<List<AddressBookModel>>> liveData = new MutableLiveData<>();
        // Unlike the calls above, errors here travel inside the DataWrapper on the returned
        // LiveData, not in pickupErrorLiveData.
        pickupManager.getAddressBook(accountStore.getMobileNumber(), wrapperCallback(liveData));
        return liveData;
    }

    /**
     * Deletes the address-book entry with this guid.
     */
    public LiveData<DataWrapper<Void>> fetchPickupByReference(String guid) {
        final MutableLiveData<DataWrapper<Void>> liveData = new MutableLiveData<>();
        // The result type is Void, so a successful delete yields a wrapper with neither data nor
        // error set. Observers must test for an error rather than for data.
        pickupManager.deleteAddressBook(accountStore.getMobileNumber(), guid, wrapperCallback(liveData));
        return liveData;
    }

    /**
     * Saves (adds or edits) an address-book entry; the saved entry comes back.
     */
    public LiveData<DataWrapper<AddressBookModel>> createAddressBookPickup(AddressBookModel model) {
        final MutableLiveData<DataWrapper<AddressBookModel>> liveData = new MutableLiveData<>();
        pickupManager.editAddressBook(accountStore.getMobileNumber(), model, wrapperCallback(liveData));
        return liveData;
    }

    public LiveData<DataWrapper<PickupAttachmentResponse>> uploadAttachment(PickedFileDescriptor descriptor, UriRequestBody body) {
        final MutableLiveData<DataWrapper<PickupAttachmentResponse>> liveData = new MutableLiveData<>();
        // The part is sent under the form field name "file", with the descriptor's display name as
        // the file name the server sees.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", descriptor.getDisplayName(), body);
        pickupManager.uploadAttachment(accountStore.getMobileNumber(), part, wrapperCallback(liveData));
        return liveData;
    }

    /**
     * Each request emits exactly one wrapper: data on 2xx, otherwise an ErrorData holding the HTTP
     * code or NETWORK with the throwable. The caller's LiveData therefore always gets a value,
     * unlike the pickupErrorLiveData paths.
     */
    private <T> Callback<T> wrapperCallback(final MutableLiveData<DataWrapper<T>> liveData) {
        return new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // A fresh wrapper for each answer, so a wrapper already handed to observers is
                // never changed afterwards.
                DataWrapper<T> wrapper = new DataWrapper<>();
                if (response.isSuccessful()) {
                    wrapper.setData(response.body());
                } else {
                    wrapper.setError(new ErrorData(response.code(), response.errorBody()));
                }
                liveData.setValue(wrapper);
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                DataWrapper<T> wrapper = new DataWrapper<>();
                wrapper.setError(new ErrorData(ErrorCode.NETWORK, t));
                liveData.setValue(wrapper);
            }
        };
    }

    public LiveData<List<AdditionalServicesResponseModel>> fetchAdditionalServices(AdditionalServicesRequestModel request) {
        final MutableLiveData<List<AdditionalServicesResponseModel>> liveData = new MutableLiveData<>();
        // On success the list goes to the returned LiveData. Failures of either kind go to
        // pickupErrorLiveData, leaving the returned LiveData empty.
        pickupManager.getAdditionalServices(accountStore.getMobileNumber(), request, new Callback<List<AdditionalServicesResponseModel>>() {
            @Override
            public void onResponse(Call<List<AdditionalServicesResponseModel>> call, Response<List<AdditionalServicesResponseModel>> response) {
                if (response.isSuccessful()) {
                    liveData.setValue(response.body());
                } else {
                    pickupErrorLiveData.setValue(new ErrorData(response.code(), response.errorBody()));
                }
            }

            @Override
            public void onFailure(Call<List<AdditionalServicesResponseModel>> call, Throwable t) {
                pickupErrorLiveData.setValue(new ErrorData(ErrorCode.NETWORK, t));
            }
        });
        return liveData;
    }

    /**
     * The currencies a cash-on-delivery amount can be given in: those of the countries the app
     * knows, each once, in list order. No endpoint serves them.
     */
    public ArrayList<CurrencyModel> getPickupOptions() {
        ArrayList<CurrencyModel> currencies = new ArrayList<>();
        // countryHelper is null before MainApplication.onCreate runs; the result is then an empty
        // list rather than an exception.
        if (MainApplication.countryHelper == null) return currencies;
        // LinkedHashSet drops repeats but keeps first-seen order. For example, countries whose
        // currencies are EUR, USD, EUR give EUR, USD.
        Set<String> codes = new LinkedHashSet<>();
        for (Object country : MainApplication.countryHelper.getCountries()) {
            // getCountries yields untyped elements, and each one is cast to CountryModel.
            // Countries with a null or empty currency are skipped.
            String code = ((CountryModel) country).getCurrency();
            if (code != null && !code.isEmpty()) codes.add(code);
        }
        for (String code : codes) {
            String name = code;
            try {
                // getDisplayName uses the default locale, so "USD" becomes "US Dollar" under an
                // English locale. If the code is not recognised, the name stays the code.
                name = Currency.getInstance(code).getDisplayName();
            } catch (IllegalArgumentException e) {
                // not an ISO 4217 code: the code stands for its name
            }
            currencies.add(new CurrencyModel(code, name));
        }
        return currencies;
    }

    /**
     * Errors of the pickup calls (area checks, pickups, validate and save, services).
     */
    public LiveData<ErrorData> getPickupAvailability() {
        // Returns the same instance on every call, so one observer sees errors from all of this
        // repository's non-DataWrapper calls.
        return pickupErrorLiveData;
    }

    /**
     * Loads which payment types (online, cash) a pickup may use; the last answer stays readable
     * through getValue.
     */
    public LiveData<List<PickupPaymentOptions>> getPickupInit() {
        // Every call sends a new request but returns the same LiveData, so observers added by
        // earlier calls also receive the new answer. On failure the previous value stays in place.
        pickupManager.getPickupAvailablePaymentOptions(accountStore.getMobileNumber(), new Callback<List<PickupPaymentOptions>>() {
            @Override
            public void onResponse(Call<List<PickupPaymentOptions>> call, Response<List<PickupPaymentOptions>> response) {
                if (response.isSuccessful()) {
                    pickupInitLiveData.setValue(response.body());
                } else {
                    pickupErrorLiveData.setValue(new ErrorData(response.code(), response.errorBody()));
                }
            }

            @Override
            public void onFailure(Call<List<PickupPaymentOptions>> call, Throwable t) {
                pickupErrorLiveData.setValue(new ErrorData(ErrorCode.NETWORK, t));
            }
        });
        return pickupInitLiveData;
    }
}
