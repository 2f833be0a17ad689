/*
 * Each request method asks the inherited mainApi for a Retrofit Call for one survey or courier-tip
 * endpoint, keeps it in call and enqueues it, so the request runs asynchronously and its outcome
 * reaches the caller's Callback. Callers reach the single instance through getInstance.
 */
package net.galtaro.client;

import java.net.MalformedURLException;
import java.util.List;

import net.galtaro.model.survey.CourierTipDraftRequest;
import net.galtaro.model.survey.CourierTipsDraftResponse;
import net.galtaro.model.survey.CourierTipsResponse;
import net.galtaro.model.survey.SurveyRequestModel;
import net.galtaro.model.survey.SurveyResponseModel;

import retrofit2.Call;
import retrofit2.Callback;

public class SurveyManager extends GaltaroApiManager {
    /**
     * Holds only the most recent request; every request method overwrites it.
     */
    private Call call;
    private static SurveyManager instance;

    /**
     * Creates the instance lazily on first use. If construction throws, the stack trace is printed
     * and null is returned, and the next call tries again.
     */
    public static SurveyManager getInstance() {
        if (instance == null) {
            try {
                instance = new SurveyManager();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }
        return instance;
    }

    private SurveyManager() throws MalformedURLException {
    }

    public void getSurveys(String phoneNumber, Callback<List<SurveyResponseModel>> callback) {
        call = mainApi.getSurveys(phoneNumber);
        call.enqueue(callback);
    }

    public void submitSurveys(String phoneNumber, SurveyRequestModel request, Callback<Void> callback) {
        call = mainApi.submitSurveys(phoneNumber, request);
        call.enqueue(callback);
    }

    public void getCourierTips(String phoneNumber, Callback<CourierTipsResponse> callback) {
        call = mainApi.courierTips(phoneNumber);
        call.enqueue(callback);
    }

    public void saveCourierTipDraft(String phoneNumber, CourierTipDraftRequest request, Callback<CourierTipsDraftResponse> callback) {
        call = mainApi.courierTipSaveDraft(phoneNumber, request);
        call.enqueue(callback);
    }
}
