/*
 * Passes the phone-number login screen's calls to a LoginVerifyPhoneRepository built for this view
 * model, and reads deep-link state from the shared DeepLinkRepository instance. submitNumber
 * starts a verification-code request and returns nothing, while the getters hand back the
 * repository's LiveData for the screen to observe.
 */
package net.galtaro.ui.login;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import net.galtaro.Repository.DeepLinkRepository;
import net.galtaro.Repository.LoginVerifyPhoneRepository;
import net.galtaro.client.MobileNumber;
import net.galtaro.model.ErrorData;

public class LoginPhoneNumberViewModel extends AndroidViewModel {
    private LoginVerifyPhoneRepository repository;

    public LoginPhoneNumberViewModel(@NonNull Application application) {
        super(application);
        // Each view model gets its own repository, built from the application context rather than
        // from an activity.
        repository = new LoginVerifyPhoneRepository(application);
    }

    public void submitNumber(MobileNumber mobileNumber, String key) {
        repository.requestVerificationCode(mobileNumber, key);
    }

    public MobileNumber getDeepLinkNumber() {
        return DeepLinkRepository.getInstance().getMobileNumber();
    }

    public LiveData<ErrorData> getVerifyState() {
        return repository.resetErrorLiveData();
    }

    public boolean hasDeepLink() {
        return DeepLinkRepository.getInstance().hasShipments();
    }

    /**
     * Returns the singleton's handled flag unchanged; clearDeepLink sets that same flag to true.
     */
    public boolean isDeepLinkPending() {
        return DeepLinkRepository.getInstance().isHandled();
    }

    public LiveData<MobileNumber> getNumberState(MobileNumber mobileNumber) {
        return repository.checkVerifyBot(mobileNumber);
    }

    public LiveData<String> getCountryState() {
        return repository.resetBotTokenLiveData();
    }

    public void clearDeepLink() {
        DeepLinkRepository.getInstance().setHandled(true);
    }
}
