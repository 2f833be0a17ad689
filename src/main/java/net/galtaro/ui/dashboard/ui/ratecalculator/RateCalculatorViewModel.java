/*
 * Holds the rate calculator's request in progress and the wizard's state. It exposes the current
 * step, the submitted request and a default country as LiveData. The setters fill one
 * RateCalculatorRequestModel, submitRequest publishes it to observers, and reset replaces it and
 * returns to step 0. Area checks, city search and rate calculation go to the repository, which
 * returns a LiveData for each call. Errors from all of these arrive on the single stream taken
 * from the repository in the constructor.
 */
package net.galtaro.ui.dashboard.ui.ratecalculator;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

import net.galtaro.model.ErrorData;
import net.galtaro.model.RateCalculatorResponse;
import net.galtaro.model.ServiceableAreaResponseModel;
import net.galtaro.model.ValidateAreaResponseModel;

import net.galtaro.MainApplication;
import net.galtaro.Repository.RateCalculatorRepository;
import net.galtaro.client.RateCalculatorRequestModel;
import net.galtaro.helpers.CountryHelper;
import net.galtaro.model.City;
import net.galtaro.model.CountryModel;
import net.galtaro.model.VerifyAreaRequest;
import net.galtaro.store.AccountStore;

public class RateCalculatorViewModel extends AndroidViewModel {
    /**
     * These are raw MutableLiveData fields that the typed getters below expose; only this class
     * calls setValue on them.
     */
    private MutableLiveData countryLiveData = new MutableLiveData();
    private MutableLiveData stepLiveData = new MutableLiveData();
    private MutableLiveData requestLiveData = new MutableLiveData();
    private LiveData<ErrorData> errorLiveData;
    private RateCalculatorRequestModel requestModel;
    private RateCalculatorRepository repository;
    private AccountStore accountStore;

    public RateCalculatorViewModel(@NonNull Application application) {
        super(application);
        repository = new RateCalculatorRepository(application);
        // One error stream for every page that shares this view model.
        errorLiveData = repository.resetErrorLiveData();
        requestModel = new RateCalculatorRequestModel();
        accountStore = new AccountStore(MainApplication.instance.getPreferences());
    }

    /**
     * The request is set to null before anything else, so request observers see null and do not
     * start the result screen. The step then goes back to 0, which is the first page.
     */
    public void reset() {
        requestLiveData.setValue(null);
        requestModel = new RateCalculatorRequestModel();
        stepLiveData.setValue(0);
    }

    /**
     * Looks up a default country only when the account does not require a postal code. It tries
     * the stored ISO3 code first, then the ISO2 code. If both lookups fail, or the lookup is
     * skipped, observers receive null. Every call returns the same LiveData instance.
     */
    public LiveData<CountryModel> loadDefaultCountry() {
        CountryModel defaultCountry = null;
        if (!accountStore.isPostalCodeRequired()) {
            try {
                defaultCountry = MainApplication.countryHelper.findByIso3Code(accountStore.getCountry());
            } catch (CountryHelper.CountryNotFoundException e) {
                e.printStackTrace();
            }
            if (defaultCountry == null) {
                try {
                    defaultCountry = MainApplication.countryHelper.findByIso2Code(accountStore.getCountryIso2());
                } catch (CountryHelper.CountryNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
        countryLiveData.setValue(defaultCountry);
        return countryLiveData;
    }

    public void setOriginCity(City mCity) {
        // A null city clears both the city name and the post code, so stale values do not remain
        // from an earlier choice.
        requestModel.setOriginCity(mCity == null ? null : mCity.getCity());
        requestModel.setOriginPostCode(mCity != null ? mCity.getPostCode() : null);
    }

    /**
     * mCountry must be non-null, because both of its fields are read without a check.
     */
    public void setOriginCountry(CountryModel mCountry) {
        requestModel.setOriginCountryCode(mCountry.getIso2LetterCode());
        requestModel.setOriginCountryName(mCountry.getCountry());
    }

    public void setDestinationCity(City mCity) {
        requestModel.setDestinationCity(mCity == null ? null : mCity.getCity());
        requestModel.setDestinationPostCode(mCity != null ? mCity.getPostCode() : null);
    }

    public void setDestinationCountry(CountryModel mCountry) {
        requestModel.setDestinationCountryCode(mCountry.getIso2LetterCode());
        requestModel.setDestinationCountryName(mCountry.getCountry());
    }

    /**
     * The same country code goes into both requests, and the boolean tells origin from
     * destination. Both cities must be non-null.
     */
    public LiveData<ValidateAreaResponseModel> verifyAreas(CountryModel country, City mOriginCity, City mDestinationCity) {
        boolean IS_ORIGIN;
        VerifyAreaRequest originAreaRequest, destinationAreaRequest;
        IS_ORIGIN = true;
        originAreaRequest = new VerifyAreaRequest(
                country.getIso2LetterCode(),
                mOriginCity.getCity(),
                mOriginCity.getPostCode(),
                "",
                IS_ORIGIN);

        IS_ORIGIN = false;
        destinationAreaRequest = new VerifyAreaRequest(
                country.getIso2LetterCode(),
                mDestinationCity.getCity(),
                mDestinationCity.getPostCode(),
                "",
                IS_ORIGIN);

        return repository.validateArea(originAreaRequest, destinationAreaRequest);
    }

    /**
     * Checks only at country level: city and post code are null, and each request carries its own
     * country code.
     */
    public LiveData<ValidateAreaResponseModel> verifyCountries(CountryModel originCountry, CountryModel country) {
        VerifyAreaRequest originAreaRequest, destinationAreaRequest;
        originAreaRequest = new VerifyAreaRequest(
                originCountry.getIso2LetterCode(),
                null,
                null,
                "",
                Boolean.TRUE);

        destinationAreaRequest = new VerifyAreaRequest(
                country.getIso2LetterCode(),
                null,
                null,
                "",
                Boolean.FALSE);

        return repository.validateArea(originAreaRequest, destinationAreaRequest);
    }

    /**
     * The parameter hides the field, so the rate is calculated for the passed request, not for the
     * one built by the setters.
     */
    public LiveData<List<RateCalculatorResponse>> calculateRate(RateCalculatorRequestModel requestModel) {
        return repository.calculateRates(requestModel);
    }

    public LiveData<ErrorData> getRates() {
        return errorLiveData;
    }

    public LiveData<Integer> getStepLiveData() {
        return stepLiveData;
    }

    public LiveData<RateCalculatorRequestModel> getRequestLiveData() {
        return requestLiveData;
    }

    /**
     * Publishes the same instance the setters change, so later setter calls change the published
     * request until reset replaces it.
     */
    public void submitRequest() {
        requestLiveData.setValue(requestModel);
    }

    public LiveData<List<City>> searchCities(String countryCode, String cityQuery) {
        return repository.getCities(countryCode, cityQuery);
    }

    /**
     * setValue requires the main thread. The fragment treats the value as a 0-based page index.
     */
    public void setStep(int step) {
        stepLiveData.setValue(step);
    }

    public void setContents(String category) {
        requestModel.setProductCategory(category);
    }
    public void setWeight(double weight) {
        requestModel.setTotalWeight(weight);
    }
    public void setWeightUnit(String weightUnit) {
        requestModel.setWeightUnit(weightUnit);
    }
    /**
     * Checks only the destination area, with the origin flag set to false. verifyOriginArea below
     * is the same except that the flag is true.
     */
    public LiveData<ServiceableAreaResponseModel> verifyDestinationArea(City destinationCity, CountryModel country) {
        return repository.verifyArea(new VerifyAreaRequest(
                country.getIso2LetterCode(),
                destinationCity.getCity(),
                destinationCity.getPostCode(),
                "",
                false));
    }
    public LiveData<ServiceableAreaResponseModel> verifyOriginArea(City originCity, CountryModel country) {
        return repository.verifyArea(new VerifyAreaRequest(
                country.getIso2LetterCode(),
                originCity.getCity(),
                originCity.getPostCode(),
                "",
                true));
    }
}
