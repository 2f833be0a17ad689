/*
 * City search and rate calculation requests, built from the inherited mainApi and enqueued
 * asynchronously. The latest Call is kept in a field, and a single lazily created instance is
 * shared.
 */
package net.galtaro.client;

import java.net.MalformedURLException;
import java.util.List;

import net.galtaro.model.City;
import net.galtaro.model.RateCalculatorResponse;

import retrofit2.Call;
import retrofit2.Callback;

public class RateCalculatorManager extends GaltaroApiManager {
    private Call call;
    private static RateCalculatorManager instance;

    /**
     * On MalformedURLException this prints the trace and returns null; the next call retries
     * construction.
     */
    public static RateCalculatorManager getInstance() {
        if (instance == null) {
            try {
                instance = new RateCalculatorManager();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }
        return instance;
    }

    private RateCalculatorManager() throws MalformedURLException {
    }

    /**
     * The country code and query text are passed to the endpoint unchanged.
     */
    public void searchCity(String countryCode, String query, Callback<List<City>> callback) {
        call = mainApi.searchCity(countryCode, query);
        call.enqueue(callback);
    }

    /**
     * The request model is serialized as the body, and the answer is a list of
     * RateCalculatorResponse.
     */
    public void calculateRate(RateCalculatorRequestModel requestModel, Callback<List<RateCalculatorResponse>> callback) {
        call = mainApi.calculateRateAndTime(requestModel);
        call.enqueue(callback);
    }
}
