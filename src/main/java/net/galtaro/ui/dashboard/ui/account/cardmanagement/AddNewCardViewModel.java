/*
 * Supports AddNewCardActivity by combining PaymentRepository with the account store: it decides
 * whether the account country allows billing city selection, and it passes through card submission
 * and error LiveData from the repository.
 */
package net.galtaro.ui.dashboard.ui.account.cardmanagement;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.List;
import java.util.Locale;

import net.galtaro.MainApplication;
import net.galtaro.Repository.PaymentRepository;
import net.galtaro.model.CardForNewCardPaymentRequest;
import net.galtaro.store.AccountStore;

public class AddNewCardViewModel extends AndroidViewModel {

    private PaymentRepository repository;
    private AccountStore accountStore;

    public AddNewCardViewModel(@NonNull Application application) {
        super(application);
        repository = new PaymentRepository(application);
        accountStore = new AccountStore(MainApplication.instance.getPreferences());
    }

    /**
     * Comparison ignores case using Locale.ROOT, so "gb" in the repository list matches an account
     * code "GB"; a null or empty list gives false.
     */
    public boolean isCardPaymentSupported(){
        boolean isSupported = false;
        String countryCodeIso2 = accountStore.getCountryIso2();
        List<String> billingCityCountries = repository.getBillingCityCountries();
        if(billingCityCountries != null && billingCityCountries.size() > 0){
            for(String country: billingCityCountries){
                String upperCountry = country.toUpperCase(Locale.ROOT);
                String upperCode = countryCodeIso2.toUpperCase(Locale.ROOT);
                if(upperCountry.equals(upperCode)){
                    isSupported = true;
                }
            }
        }

        return isSupported;
    }

    /**
     * Returns the repository's LiveData unchanged; the activity treats any emission as a
     * successful save.
     */
    public LiveData addCard(CardForNewCardPaymentRequest cardRegistrationRequest){
        return repository.payWithNewCard(cardRegistrationRequest);
    }

    /**
     * The activity observes this stream once in onCreate and routes every ErrorData it emits
     * through its error handling.
     */
    public LiveData getErrors(){
        return repository.resetErrorLiveData();
    }
}
