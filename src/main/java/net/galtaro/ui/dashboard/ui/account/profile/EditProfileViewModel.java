/*
 * Thin AndroidViewModel that forwards each profile call to a MyAccountRepository built from the
 * application.
 */
package net.galtaro.ui.dashboard.ui.account.profile;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import net.galtaro.Repository.MyAccountRepository;

public class EditProfileViewModel extends AndroidViewModel {

    private MyAccountRepository repository;

    public EditProfileViewModel(@NonNull Application application) {
        super(application);
        repository = new MyAccountRepository(application);
    }

    /**
     * Returns the repository's LiveData unchanged and untyped, so callers choose the observer
     * type.
     */
    public LiveData updateProfile(String firstName, String lastName, int promoAgreement) {
        return repository.updateProfile(firstName, lastName, promoAgreement);
    }

    public LiveData getErrors() {
        // Error stream comes from the repository's resetErrorLiveData.
        return repository.resetErrorLiveData();
    }


    public LiveData getUserInfo() {
        return repository.loadUserInfo(false);
    }
}
