/*
 * Loads the pending survey for the signed-in account and handles the courier tip payment that can
 * follow it, keeping all state in one process-wide instance. loadSurveys fetches at most once
 * until a reset, guarded by the isLoading and isLoaded flags. It posts the first survey of the
 * response and then starts loadCourierTips. draftCourierTip depends on that tip data: it saves a
 * tip draft, then turns the draft's reference id into a payment URL request whose result lands in
 * paymentUrl. Survey failures go to surveyErrors and payment failures go to paymentErrors.
 */
package net.galtaro.Repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

import net.galtaro.MainApplication;
import net.galtaro.client.SurveyManager;
import net.galtaro.client.authorized.PaymentsManager;
import net.galtaro.model.ErrorCode;
import net.galtaro.model.ErrorData;
import net.galtaro.model.payment.GenerateUrlRequest;
import net.galtaro.model.payment.GenerateUrlResponse;
import net.galtaro.model.survey.CourierTipDraftRequest;
import net.galtaro.model.survey.CourierTipsDraftResponse;
import net.galtaro.model.survey.CourierTipsResponse;
import net.galtaro.model.survey.SurveyRequestModel;
import net.galtaro.model.survey.SurveyResponseModel;
import net.galtaro.store.AccountStore;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SurveyRepository {
    private MutableLiveData surveyResponse = new MutableLiveData();
    private MutableLiveData surveyErrors = new MutableLiveData();

    private MutableLiveData paymentUrl = new MutableLiveData();

    private MutableLiveData paymentErrors = new MutableLiveData();
    /**
     * Replaced by each loadCourierTips call and null until the first one; draftCourierTip reads
     * whatever value it currently holds.
     */
    public MutableLiveData courierTips;

    /**
     * These flags decide whether loadSurveys starts a request; outside the callbacks, only a reset
     * load or setDisabled changes them.
     */
    boolean isLoading = false;
    boolean isDisabled = false;
    boolean isLoaded = false;

    private AccountStore accountStore = new AccountStore(MainApplication.instance.getPreferences());

    private SurveyManager surveyManager = SurveyManager.getInstance();

    private PaymentsManager paymentsManager = PaymentsManager.getInstance();

    private static SurveyRepository instance;


    private SurveyRepository() {

    }

    /**
     * Synchronized, so concurrent first calls still create a single instance.
     */
    public static synchronized SurveyRepository getInstance() {
        if (instance == null) {
            instance = new SurveyRepository();
        }
        return instance;
    }


    /**
     * reset clears the flags and replaces both survey holders. A disabled repository
     * answers forceLoad calls with a fresh holder that never gets a value.
     */
    public LiveData loadSurveys(boolean forceLoad, boolean reset) {
        if (reset) {
            isLoading = false;
            isDisabled = false;
            isLoaded = false;
            surveyResponse = new MutableLiveData();
            surveyErrors = new MutableLiveData();
        }
        if (isDisabled && forceLoad)
            return new MutableLiveData<>();

        // Once the first response or failure sets isLoaded, no further fetch happens until
        // reset clears it.
        if (!isLoading && !isLoaded)
        {
            isLoading = true;
            // The holder is captured so the callbacks can tell whether a reset happened meanwhile.
            // If surveyResponse was replaced, the stale callback returns early and leaves the
            // newer load's flags alone.
            final MutableLiveData requestHolder = surveyResponse;
            surveyManager.getSurveys(accountStore.getMobileNumber(), new retrofit2.Callback<List<SurveyResponseModel>>() {
                @Override
                public void onResponse(Call<List<SurveyResponseModel>> call, Response<List<SurveyResponseModel>> response) {
                    if (requestHolder != surveyResponse)
                        return;
                    if (response.isSuccessful()) {
                        List<SurveyResponseModel> model = response.body();
                        // Only the first survey is posted, and courier tips are fetched only when
                        // there is one; an empty or null list posts nothing but still marks the
                        // load as done.
                        if (model != null && !model.isEmpty()) {
                            surveyResponse.postValue(model.get(0));
                            loadCourierTips();
                        }
                    }
                    isLoading = false;
                    isLoaded = true;
                }
                @Override
                public void onFailure(Call<List<SurveyResponseModel>> call, Throwable t) {
                    if (requestHolder != surveyResponse)
                        return;
                    isLoading = false;
                    isLoaded = true;
                }
            });
            return surveyResponse;
        }

        return surveyResponse;
    }

    /**
     * The holder is created before the request, so until the response arrives draftCourierTip sees
     * a holder with no value.
     */
    private void loadCourierTips() {
        courierTips = new MutableLiveData();
        surveyManager.getCourierTips(accountStore.getMobileNumber(), new Callback<CourierTipsResponse>() {
            @Override
            public void onResponse(Call<CourierTipsResponse> call, Response<CourierTipsResponse> response) {
                if (response.isSuccessful()) {
                    courierTips.postValue(response.body());
                }
            }

            @Override
            public void onFailure(Call<CourierTipsResponse> call, Throwable t) {
            }
        });
    }

    /**
     * Needs courierTips to hold a response, and tip must be a decimal integer string, since
     * Integer.valueOf throws otherwise. paymentUrl is replaced first, and generatePaymentUrl posts
     * into the field as it is at response time, so the URL of an earlier draft still in flight
     * lands in the newest holder.
     */
    public LiveData draftCourierTip(String tip, String currency) {
        paymentUrl = new MutableLiveData();
        CourierTipsResponse courierTipsResponse = (CourierTipsResponse) courierTips.getValue();
        CourierTipDraftRequest request = new CourierTipDraftRequest();
        request.setCourierId(courierTipsResponse.getCourierTripInfo().getCourierId());
        request.setCourierReferenceId(courierTipsResponse.getCourierTripInfo().getCourierReferenceId());
        request.setTipAmount(Integer.valueOf(tip));
        request.setTripId(courierTipsResponse.getCourierTripInfo().getTripId());
        request.setTipCurrency(currency);
        surveyManager.saveCourierTipDraft(accountStore.getMobileNumber(), request, new Callback<CourierTipsDraftResponse>() {
            @Override
            public void onResponse(Call<CourierTipsDraftResponse> call, Response<CourierTipsDraftResponse> response) {
                if (response.isSuccessful()) {
                    CourierTipsDraftResponse model = response.body();
                    // A successful response without a body is posted to paymentErrors with the
                    // success status code.
                    if (model != null) {
                        GenerateUrlRequest generateUrlRequest = new GenerateUrlRequest();
                        generateUrlRequest.setMobileNumber(accountStore.getMobileNumber());
                        generateUrlRequest.setOutboundOrderId(model.getReferenceId().toString());
                        generateUrlRequest.setCountryCode(courierTipsResponse.getCountryCode());
                        // The amount comes from the parsed Integer, so a tip of "050" is sent as
                        // "50".
                        generateUrlRequest.setPaymentAmount(request.getTipAmount().toString());
                        generateUrlRequest.setCurrencyCode(request.getTipCurrency());
                        generateUrlRequest.setCity("");
                        generateUrlRequest.setEmail(accountStore.getEmail());
                        generateUrlRequest.setPaymentType("CourierTips");
                        generateUrlRequest.setEntityId(courierTipsResponse.getCourierTripInfo().getEntityId());
                        generatePaymentUrl(generateUrlRequest);
                    }
                    else
                        paymentErrors.postValue(new ErrorData(response.code(), response.errorBody()));
                }
                else {
                    paymentErrors.postValue(new ErrorData(response.code(), response.errorBody()));
                }
            }

            @Override
            public void onFailure(Call<CourierTipsDraftResponse> call, Throwable t) {
                paymentErrors.postValue(new ErrorData(ErrorCode.NETWORK, t));
            }
        });
        return paymentUrl;
    }

    /**
     * Posts into the paymentUrl field as it stands when the response arrives; the holder returned
     * is that same field.
     */
    private MutableLiveData generatePaymentUrl(GenerateUrlRequest request) {
        paymentsManager.generateUrl(accountStore.getMobileNumber(), request, new retrofit2.Callback<GenerateUrlResponse>() {
            @Override
            public void onResponse(Call<GenerateUrlResponse> call, Response<GenerateUrlResponse> response) {
                if (response.isSuccessful()) {
                    paymentUrl.postValue(response.body());
                } else {
                    paymentErrors.postValue(new ErrorData(response.code(), response.errorBody()));
                }
            }

            @Override
            public void onFailure(Call<GenerateUrlResponse> call, Throwable t) {
                paymentErrors.postValue(new ErrorData(ErrorCode.NETWORK, t));
            }
        });
        return paymentUrl;
    }


    /**
     * A new holder per submission gets the null Void body on success; failures go to surveyErrors,
     * not to this holder.
     */
    public LiveData submitSurvey(SurveyRequestModel requestModel) {
        MutableLiveData result = new MutableLiveData();
        surveyManager.submitSurveys(accountStore.getMobileNumber(), requestModel, new retrofit2.Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.isSuccessful()) {
                    result.postValue(response.body());
                    // Posting null to surveyResponse tells its observers the survey is done;
                    // isLoaded stays true, so loadSurveys does not fetch again until a reset.
                    surveyResponse.postValue(null);
                }
                else {
                    surveyErrors.postValue(new ErrorData(response.code(), response.errorBody()));
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                surveyErrors.postValue(new ErrorData(ErrorCode.NETWORK, t));
            }
        });

    return result;
    }

    public LiveData getSurveyErrors() {
        return surveyErrors;
    }

    public LiveData getPaymentErrors() {
        return paymentErrors;
    }

    /**
     * Disabling only blocks forceLoad calls. A reset load turns it off again.
     */
    public void setDisabled(boolean isDisabled) {
        this.isDisabled = isDisabled;
    }

}
