/*
 * Wraps PaymentRepository for CardManagementActivity, giving it saved cards, payment options, card
 * deletion and an error stream; each method returns the repository's LiveData unchanged.
 */
package net.galtaro.ui.dashboard.ui.account.cardmanagement;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.List;

import net.galtaro.Repository.PaymentRepository;
import net.galtaro.model.ErrorData;
import net.galtaro.model.ExistingCardModel;

public class CardManagementViewModel extends AndroidViewModel {

    private PaymentRepository repository;

    public CardManagementViewModel(@NonNull Application application) {
        super(application);
        repository = new PaymentRepository(application);
    }

    /**
     * Delegates to repository.payWithExistingCard; the activity treats any emission of the result
     * as a completed delete.
     */
    public LiveData deleteCard(ExistingCardModel card){
        return repository.payWithExistingCard(card);
    }

    public LiveData getPaymentOptions(){
        return repository.getPaymentOptions();
    }

    public LiveData<ErrorData> getErrors(){
        return repository.resetErrorLiveData();
    }

    public LiveData<List<ExistingCardModel>> getCards(){
        return repository.getExistingCards();
    }
}
