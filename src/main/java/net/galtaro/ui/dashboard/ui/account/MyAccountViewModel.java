/*
 * Links the account screen to a MyAccountRepository, built once with the application. It reads
 * account data as LiveData, deletes through refreshAccount, and saves the push-notification flag.
 */
package net.galtaro.ui.dashboard.ui.account;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import net.galtaro.Repository.MyAccountRepository;
import net.galtaro.model.UserInfoResponse;

public class MyAccountViewModel extends AndroidViewModel {

    MyAccountRepository repository;
    public MyAccountViewModel(@NonNull Application application) {
        super(application);
        repository = new MyAccountRepository(application);
    }

    public LiveData<UserInfoResponse> getAccountData(){
        // Passes false to loadUserInfo on every call.
        return repository.loadUserInfo(false);
    }
    public void refreshAccount(){
        repository.deleteAccount();
    }

    public void setPushNotifications(boolean isEnabled) {
        repository.setAccountFlag(isEnabled);
    }
}
