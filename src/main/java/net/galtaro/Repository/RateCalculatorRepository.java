/*
 * Serves the rate calculator: city search and rate quotes go through RateCalculatorManager, and
 * serviceable-area checks go through PickupManager with the account's mobile number. Area checks
 * report a rejected area as a value in their own LiveData rather than as an error, so only a
 * transport failure reaches errorLiveData there. validateArea chains two checks, pickup first and
 * delivery second. resetErrorLiveData can swap the error LiveData, and callbacks write whichever
 * instance is current when they fire.
 */
package net.galtaro.Repository;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.io.IOException;
import java.util.List;

import net.galtaro.MainApplication;
import net.galtaro.client.PickupManager;
import net.galtaro.client.RateCalculatorManager;
import net.galtaro.client.RateCalculatorRequestModel;
import net.galtaro.model.City;
import net.galtaro.model.ErrorCode;
import net.galtaro.model.ErrorData;
import net.galtaro.model.RateCalculatorResponse;
import net.galtaro.model.ServiceableAreaResponseModel;
import net.galtaro.model.ValidateAreaResponseModel;
import net.galtaro.model.VerifyAreaRequest;
import net.galtaro.store.AccountStore;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * City searches, rates and area checks give each call its own LiveData, and all network failures
 * go to errorLiveData.
 */
public class RateCalculatorRepository {
    private AccountStore accountStore;
    private RateCalculatorManager rateCalculatorManager;
    private MutableLiveData errorLiveData = new MutableLiveData<ErrorData>();
    /**
     * Replaced on each calculateRates call. The callback reads this field when the answer arrives.
     */
    private MutableLiveData ratesLiveData = new MutableLiveData<List<RateCalculatorResponse>>();

    public RateCalculatorRepository(Application application) {
        rateCalculatorManager = RateCalculatorManager.getInstance();
        accountStore = new AccountStore(MainApplication.instance.getPreferences());

    }

    public LiveData getCities(String countryCode, String query) {
        // Each search gets its own LiveData, so a late answer to an older query reaches no one.
        MutableLiveData citiesLiveData = new MutableLiveData<List<City>>();
        rateCalculatorManager.searchCity(countryCode, query, new Callback<List<City>>() {
            @Override
            public void onResponse(Call<List<City>> call, Response<List<City>> response) {
                if (response.isSuccessful()) {
                    citiesLiveData.setValue(response.body());
                } else {
                    // Unlike the other calls, this one reads the error body into a String.
                    // string() consumes the body, and a read failure falls back to an empty
                    // message.
                    String message = "";
                    if (response.errorBody() != null) {
                        try {
                            message = response.errorBody().string();
                        } catch (IOException e) {
                            message = "";
                        }
                    }
                    errorLiveData.setValue(new ErrorData(response.code(), message));
                }
            }

            @Override
            public void onFailure(Call<List<City>> call, Throwable t) {
                errorLiveData.setValue(new ErrorData(ErrorCode.NETWORK));
            }
        });
        return citiesLiveData;
    }

    public MutableLiveData calculateRates(RateCalculatorRequestModel requestModel) {
        // A new LiveData on each call, so an observer of this quote does not first receive the
        // previous one.
        ratesLiveData = new MutableLiveData<List<RateCalculatorResponse>>();
        rateCalculatorManager.calculateRate(requestModel, new Callback<List<RateCalculatorResponse>>() {
            @Override
            public void onResponse(Call<List<RateCalculatorResponse>> call, Response<List<RateCalculatorResponse>> response) {
                if (response.isSuccessful()) {
                    ratesLiveData.setValue(response.body());
                } else {
                    errorLiveData.setValue(new ErrorData(response.code(), response.errorBody()));
                }
            }

            @Override
            public void onFailure(Call<List<RateCalculatorResponse>> call, Throwable t) {
                errorLiveData.setValue(new ErrorData(ErrorCode.NETWORK));
            }
        });
        return ratesLiveData;
    }

    public LiveData resetErrorLiveData() {
        // Observers of the old instance get nothing more. Pending callbacks post into this one
        // because they read the field when they fire.
        errorLiveData = new MutableLiveData<ErrorData>();
        return errorLiveData;
    }

    public LiveData verifyArea(VerifyAreaRequest verifyAreaRequest) {
        MutableLiveData serviceableAreaModelLiveData = new MutableLiveData<ServiceableAreaResponseModel>();
        PickupManager.getInstance().verifyServiceableArea(accountStore.getMobileNumber(), verifyAreaRequest, new Callback<Void>() {

            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.isSuccessful()) {
                    // A successful code, with the body ignored, means the area is served. Any
                    // other code is carried in the model with its ErrorData instead of going to
                    // errorLiveData.
                    serviceableAreaModelLiveData.setValue(new ServiceableAreaResponseModel(true));
                } else {
                    serviceableAreaModelLiveData.setValue(new ServiceableAreaResponseModel(false, new ErrorData(response.code(), response.errorBody())));
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                // On a transport failure the returned LiveData never gets a value, and only
                // errorLiveData hears of it.
                errorLiveData.setValue(new ErrorData(ErrorCode.NETWORK, t));
            }
        });
        return serviceableAreaModelLiveData;
    }

    public LiveData validateArea(VerifyAreaRequest pickupAddressCityModel, VerifyAreaRequest deliveryAddressCityModel) {
        MutableLiveData liveData = new MutableLiveData<ValidateAreaResponseModel>();
        // Pickup is checked first, and delivery only after pickup passes. The outcomes are (true,
        // true) when both are served, (true, false) when delivery is rejected, and (false, false)
        // when pickup is rejected and delivery is never asked.
        PickupManager.getInstance().verifyServiceableArea(accountStore.getMobileNumber(), pickupAddressCityModel, new Callback<Void>() {

            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.isSuccessful()) {
                    // The nested check sends the same mobile number and posts into the outer
                    // liveData.
                    PickupManager.getInstance().verifyServiceableArea(accountStore.getMobileNumber(), deliveryAddressCityModel, new Callback<Void>() {


                        @Override
                        public void onResponse(Call<Void> call, Response<Void> response) {
                            if (response.isSuccessful()) {
                                liveData.setValue(new ValidateAreaResponseModel(true, true, "", null));
                            } else {
                                liveData.setValue(new ValidateAreaResponseModel(true, false, "", new ErrorData(response.code(), response.errorBody())));
                            }
                        }

                        @Override
                        public void onFailure(Call<Void> call, Throwable t) {
                            // A transport failure on either check leaves liveData with no value.
                            errorLiveData.setValue(new ErrorData(ErrorCode.NETWORK, t));
                        }
                    });
                } else {
                    liveData.setValue(new ValidateAreaResponseModel(false, false, "", new ErrorData(response.code(), response.errorBody())));
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                errorLiveData.setValue(new ErrorData(ErrorCode.NETWORK, t));
            }
        });


        return liveData;
    }
}
