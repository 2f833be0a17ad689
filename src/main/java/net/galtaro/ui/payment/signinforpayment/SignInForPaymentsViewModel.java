/*
 * Gives the sign-in screen a payment token request and an error stream, both taken from a
 * PaymentRepository that each view model instance creates for itself.
 */
package net.galtaro.ui.payment.signinforpayment;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import net.galtaro.Repository.PaymentRepository;

public class SignInForPaymentsViewModel extends AndroidViewModel {

    private PaymentRepository repository;

    public SignInForPaymentsViewModel(@NonNull Application application) {
        super(application);
        this.repository = new PaymentRepository(application);
    }

    public LiveData getErrors() {
        // The stream comes from resetErrorLiveData, not from a plain getter.
        return this.repository.resetErrorLiveData();
    }

    public LiveData signIn(String email, String password, boolean remember) {
        // The remember flag is passed through to the repository unchanged.
        return this.repository.getPaymentToken(email, password, remember);
    }
}
