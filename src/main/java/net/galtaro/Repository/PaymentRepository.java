/*
 * Wraps the payment calls of PaymentsManager, each tied to the account's mobile number, and turns
 * each Retrofit answer into a LiveData value. Successful bodies go to a LiveData kept for that
 * kind of call, while HTTP errors and network failures from these calls share errorLiveData. Some
 * calls reuse one LiveData for the repository's life, so a new observer at once receives the last
 * value, and others make a new one each time. The package-level callback classes reach the private
 * summary and error LiveData through the static accessors at the end.
 */
package net.galtaro.Repository;

import android.app.Application;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;

import net.galtaro.MainApplication;
import net.galtaro.client.authorized.PaymentsManager;
import net.galtaro.model.AppConfigModel;
import net.galtaro.model.CardForNewCardPaymentRequest;
import net.galtaro.model.ErrorCode;
import net.galtaro.model.ErrorData;
import net.galtaro.model.ExistingCardModel;
import net.galtaro.model.PaymentOptionModel;
import net.galtaro.model.PaymentReference;
import net.galtaro.model.PaymentToken;
import net.galtaro.model.payment.GenerateUrlRequest;
import net.galtaro.model.payment.GenerateUrlResponse;
import net.galtaro.store.AccountStore;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentRepository {
    private PaymentsManager paymentsManager;
    private AccountStore accountStore;
    private SharedPreferences preferences;
    private MutableLiveData tokenLiveData = new MutableLiveData<>();
    private MutableLiveData errorLiveData = new MutableLiveData<>();
    /**
     * Holds payment summary errors apart from errorLiveData. PaymentSummaryCallback writes it
     * through summaryErrorLiveDataOf.
     */
    private MutableLiveData summaryErrorLiveData = new MutableLiveData<>();
    private MutableLiveData existingCardsLiveData = new MutableLiveData<>();
    private MutableLiveData existingCardLiveData = new MutableLiveData<>();
    private MutableLiveData newCardLiveData = new MutableLiveData<>();
    private MutableLiveData paymentOptionsLiveData = new MutableLiveData<>();
    /**
     * Set by PaymentSummaryCallback through paymentSummaryLiveDataOf.
     */
    private MutableLiveData paymentSummaryLiveData = new MutableLiveData<>();
    private MutableLiveData paymentReferenceLiveData = new MutableLiveData<>();
    private MutableLiveData receiptLiveData = new MutableLiveData<>();
    private MutableLiveData generateUrlLiveData = new MutableLiveData<>();
    /**
     * Shared callback. It puts a PaymentReference in paymentReferenceLiveData, or on a bad code or
     * a network failure puts an ErrorData in errorLiveData, keeping the Throwable in the network
     * case.
     */
    private Callback paymentReferenceCallback = new Callback<PaymentReference>() {
        @Override
        public void onResponse(Call call, Response response) {
            if (response.isSuccessful()) {
                paymentReferenceLiveData.setValue((PaymentReference) response.body());
            } else {
                errorLiveData.setValue(new ErrorData(response.code(), response.errorBody()));
            }
        }

        @Override
        public void onFailure(Call call, Throwable t) {
            errorLiveData.setValue(new ErrorData(ErrorCode.NETWORK, t));
        }
    };

    public PaymentRepository(Application application) {
        // The preferences are read once here. AccountStore supplies the mobile number that each
        // request below sends.
        preferences = ((MainApplication) application).getPreferences();
        accountStore = new AccountStore(preferences);
        paymentsManager = PaymentsManager.getInstance();
    }

    public LiveData getExistingCards() {
        // existingCardsLiveData lives as long as the repository, so a second observer gets the
        // previous list at once, before this request answers.
        Callback<List<ExistingCardModel>> callback = new Callback<List<ExistingCardModel>>() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    existingCardsLiveData.setValue((List<ExistingCardModel>) response.body());
                } else {
                    errorLiveData.setValue(new ErrorData(response.code(), response.errorBody()));
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // The Throwable is dropped here and in most callbacks below, so only the NETWORK
                // code reaches the observer.
                errorLiveData.setValue(new ErrorData(ErrorCode.NETWORK));
            }
        };
        paymentsManager.getExistingCards(accountStore.getMobileNumber(), callback);
        return existingCardsLiveData;
    }

    public LiveData payWithExistingCard(ExistingCardModel existingCardModel) {
        // A fresh LiveData per call, so a later delete's observer does not get the earlier result at once.
        existingCardLiveData = new MutableLiveData<>();
        Callback<Void> callback = new Callback<Void>() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    existingCardLiveData.setValue((Void) response.body());
                } else {
                    errorLiveData.setValue(new ErrorData(response.code(), response.errorBody()));
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                errorLiveData.setValue(new ErrorData(ErrorCode.NETWORK));
            }
        };

        // The card goes to deleteCard. On success the observer receives null, since a Void body
        // holds no value, so the arrival itself is the signal.
        paymentsManager.deleteCard(accountStore.getMobileNumber(), existingCardModel, callback);
        return existingCardLiveData;
    }

    public LiveData payWithNewCard(CardForNewCardPaymentRequest request) {
        // newCardLiveData is not replaced per call, so an observer added after an earlier success
        // is handed that null at once.
        Callback<Void> callback = new Callback<Void>() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    newCardLiveData.setValue((Void) response.body());
                } else {
                    errorLiveData.setValue(new ErrorData(response.code(), response.errorBody()));
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                errorLiveData.setValue(new ErrorData(ErrorCode.NETWORK));
            }
        };
        paymentsManager.addNewCard(accountStore.getMobileNumber(), request, callback);
        return newCardLiveData;
    }

    public LiveData getPaymentOptions() {
        // paymentOptionsLiveData is shared across calls like existingCardsLiveData, so it
        // re-delivers the last options list to new observers.
        Callback<List<PaymentOptionModel>> callback = new Callback<List<PaymentOptionModel>>() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    paymentOptionsLiveData.setValue((List<PaymentOptionModel>) response.body());
                } else {
                    errorLiveData.setValue(new ErrorData(response.code(), response.errorBody()));
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                errorLiveData.setValue(new ErrorData(ErrorCode.NETWORK));
            }
        };

        paymentsManager.getAvailablePaymentOptions(accountStore.getMobileNumber(), callback);
        return paymentOptionsLiveData;
    }


    public LiveData getPaymentToken(String invoiceNumber, String invoiceAmount, boolean shouldRegister) {
        // A fresh LiveData per call, so the observers of earlier (refused) attempts do not get this token too.
        tokenLiveData = new MutableLiveData<>();
        Callback<PaymentToken> callback = new Callback<PaymentToken>() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    tokenLiveData.setValue((PaymentToken) response.body());
                } else {
                    errorLiveData.setValue(new ErrorData(response.code(), response.errorBody()));
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                errorLiveData.setValue(new ErrorData(ErrorCode.NETWORK));
            }
        };
        // The invoice number, amount and shouldRegister flag are sent as given along with the
        // mobile number. The PaymentToken lands in the LiveData made above.
        paymentsManager.loginForPayments(accountStore.getMobileNumber(), invoiceNumber, invoiceAmount, shouldRegister, callback);
        return tokenLiveData;
    }


    public LiveData resetErrorLiveData() {
        // Observers of the old errorLiveData hear nothing more. Callbacks read the field when they
        // fire, so errors from requests still in flight go to this new one. Observe the returned
        // value after calling this.
        errorLiveData = new MutableLiveData<>();
        return errorLiveData;
    }

    public MutableLiveData generatePaymentUrl(GenerateUrlRequest token) {
        // New on each call, as with tokenLiveData, so earlier observers do not receive this URL.
        generateUrlLiveData = new MutableLiveData<>();
        Callback<GenerateUrlResponse> callback = new Callback<GenerateUrlResponse>() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    generateUrlLiveData.setValue((GenerateUrlResponse) response.body());
                } else {
                    errorLiveData.setValue(new ErrorData(response.code(), response.errorBody()));
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // Unlike most calls here, the Throwable is kept in the ErrorData.
                errorLiveData.setValue(new ErrorData(ErrorCode.NETWORK, t));
            }
        };
        paymentsManager.generateUrl(accountStore.getMobileNumber(), token, callback);
        return generateUrlLiveData;
    }

    public List getBillingCityCountries() {
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        // The key names one JSON document. An absent or empty value gives an empty list.
        String configJsonString = remoteConfig.getString("app_config_production");
        if (TextUtils.isEmpty(configJsonString)) {
            return new ArrayList<>();
        }
        try {
            // Only the billing-city country list of the parsed AppConfigModel is returned.
            return new Gson().fromJson(configJsonString, AppConfigModel.class).
                    getModifyBillingCityCountries();
        } catch (JsonSyntaxException | IllegalStateException exception) {
            FirebaseCrashlytics.getInstance().recordException(exception);
        }
        return new ArrayList<>();
    }

    /**
     * Package-level accessors let the callback classes in this package write the private LiveData.
     * Each one reads the field when called, so after resetErrorLiveData, errorLiveDataOf returns
     * the new instance.
     */
    static MutableLiveData summaryErrorLiveDataOf(PaymentRepository repository) {
        return repository.summaryErrorLiveData;
    }

    static MutableLiveData errorLiveDataOf(PaymentRepository repository) {
        return repository.errorLiveData;
    }

    static MutableLiveData paymentSummaryLiveDataOf(PaymentRepository repository) {
        return repository.paymentSummaryLiveData;
    }
}
