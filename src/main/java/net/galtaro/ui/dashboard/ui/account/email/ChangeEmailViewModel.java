/*
 * Shared by the add, change and verify email screens. It forwards network work to
 * MyAccountRepository, and each such method returns the repository's LiveData for the activity to
 * observe. Cached account data and the skip timestamp come from, or go to, AccountStore and the
 * application preferences.
 */
package net.galtaro.ui.dashboard.ui.account.email;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.Calendar;

import net.galtaro.MainApplication;
import net.galtaro.Repository.MyAccountRepository;
import net.galtaro.model.AddEmailModel;
import net.galtaro.model.ChangeEmailModel;
import net.galtaro.model.EmailModel;
import net.galtaro.model.UserInfoResponse;
import net.galtaro.store.AccountStore;

public class ChangeEmailViewModel extends AndroidViewModel {
    private MyAccountRepository repository;
    private AccountStore accountStore;
    public ChangeEmailViewModel(@NonNull Application application) {
        super(application);
        repository = new MyAccountRepository(application);
        accountStore = new AccountStore(MainApplication.instance.getPreferences());
    }

    public LiveData addEmail(AddEmailModel model) {
        return repository.addEmail(model);
    }

    public UserInfoResponse getCachedUserInfo() {
        return accountStore.loadUserInfo();
    }

    /**
     * Each activity observes this in onCreate; it returns whatever resetErrorLiveData gives back.
     */
    public LiveData getErrorLiveData() {
        return repository.resetErrorLiveData();
    }

    public LiveData fetchUserInfo() {
        return repository.loadUserInfo(false);
    }

    public LiveData verifyEmail(EmailModel emailModel) {
        return repository.updateEmail(emailModel);
    }

    public void recordEmailSkip() {
        // Stores the current time in epoch milliseconds under "email_skip_time". apply() writes to
        // disk asynchronously.
        MainApplication.instance.getPreferences().edit().putLong("email_skip_time",Calendar.getInstance().getTimeInMillis()).apply();
    }

    public LiveData updatePromoAgreement(int acceptPromoAgreement) {
        // Sends the stored first and last names again together with the agreement value, 1 or 2 as
        // set by AddEmailActivity.
        return repository.updateProfile(accountStore.getFirstName(), accountStore.getLastName(),acceptPromoAgreement);
    }

    public LiveData changeEmail(ChangeEmailModel model) {
        return repository.changeEmail(model);
    }
}
