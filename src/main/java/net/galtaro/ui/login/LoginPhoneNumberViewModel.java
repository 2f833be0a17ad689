package net.galtaro.ui.login;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import net.galtaro.Repository.DeepLinkRepository;
import net.galtaro.Repository.LoginVerifyPhoneRepository;
import net.galtaro.client.MobileNumber;

public class LoginPhoneNumberViewModel extends AndroidViewModel {
    private LoginVerifyPhoneRepository repository;

    public LoginPhoneNumberViewModel(@NonNull Application application) {
        super(application);
        repository = new LoginVerifyPhoneRepository(application);
    }

    public void submitNumber(MobileNumber mobileNumber, String key) {
        repository.verifyCode(mobileNumber, key);
    }

    public MobileNumber getDeepLinkNumber() {
        return DeepLinkRepository.getInstance().getMobileNumber();
    }

    public LiveData getVerifyState() {
        return repository.getVerifyState();
    }

    public boolean hasDeepLink() {
        return DeepLinkRepository.getInstance().hasDeepLink();
    }

    public boolean isDeepLinkPending() {
        return DeepLinkRepository.getInstance().isDeepLinkPending();
    }

    public LiveData getNumberState(MobileNumber mobileNumber) {
        return repository.getNumberInfo(mobileNumber);
    }

    public LiveData getCountryState() {
        return repository.getSecondState();
    }

    public void clearDeepLink() {
        DeepLinkRepository.getInstance().setHandled(true);
    }
}
