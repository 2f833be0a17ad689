/*
 * An activity-scoped view model that forwards HomeFragment's requests to repositories. Most
 * getters call a repository on every invocation and return its LiveData, with forceReload false
 * except in the refresh variants. Deep link queries all go to the DeepLinkRepository singleton.
 * The view model also keeps a selectedPromotion LiveData that is set by selectPromotion.
 */
package net.galtaro.ui.dashboard.ui.home;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

import net.galtaro.Repository.CustomerInitReturnRepository;
import net.galtaro.Repository.DeepLinkRepository;
import net.galtaro.Repository.MyAccountRepository;
import net.galtaro.Repository.PromotionRepository;
import net.galtaro.Repository.ShipmentsRepository;
import net.galtaro.Repository.SurveyRepository;
import net.galtaro.model.ErrorData;
import net.galtaro.model.PromotionModel;
import net.galtaro.model.ShipmentModel;
import net.galtaro.model.UserInfoResponse;
import net.galtaro.model.survey.SurveyResponseModel;

public class HomeViewModel extends AndroidViewModel {
    private MyAccountRepository accountRepository;
    private ShipmentsRepository shipmentsRepository;
    /**
     * resetPromotionLiveData replaces this instance, so observers of the old instance stop
     * receiving later selections.
     */
    private MutableLiveData < PromotionModel > selectedPromotion;

    public HomeViewModel(Application application) {
        super(application);
        selectedPromotion = new MutableLiveData < >();
        accountRepository = new MyAccountRepository(application);
        // The shipments repository is a shared singleton, while the account repository is created
        // for each view model.
        shipmentsRepository = ShipmentsRepository.getInstance();
    }

    /**
     * Reads the current value only, so this returns false when user info has not loaded yet.
     * TextUtils.isEmpty also makes a null first name count as absent.
     */
    public boolean hasFirstName() {
        UserInfoResponse userInfoResponse = getUserInfo().getValue();

        if (userInfoResponse != null) {
            return !TextUtils.isEmpty(userInfoResponse.getFirstName());
        }

        return false;
    }

    public void consumeDeepLink() {
        DeepLinkRepository.getInstance().reset();
    }

    public String getDeepLinkUrl() {
        return DeepLinkRepository.getInstance().getScreenName();
    }

    /**
     * Each of these shipment getters asks the repository again on every call. The refresh variant
     * below differs only by passing true.
     */
    public LiveData < List < ShipmentModel > > getActiveShipments() {
        return shipmentsRepository.loadActiveShipments(false);
    }

    public ArrayList < Long > getDeepLinkShipments() {
        return DeepLinkRepository.getInstance().getShipmentIds();
    }

    public LiveData < List < ShipmentModel > > getIncomingShipments() {
        return shipmentsRepository.loadIncomingShipments(false);
    }

    public LiveData < List < ShipmentModel > > getPayableShipments() {
        return shipmentsRepository.loadPayableShipments(false);
    }

    public LiveData < List < PromotionModel > > getPromotions() {
        return PromotionRepository.getInstance().loadPromotions();
    }

    public LiveData < PromotionModel > resetPromotionLiveData() {
        selectedPromotion = new MutableLiveData < >();

        return selectedPromotion;
    }

    public LiveData < List < ShipmentModel > > getPayableShipmentsRefresh() {
        return shipmentsRepository.loadPayableShipments(true);
    }

    /**
     * Returns raw LiveData; HomeFragment observes it with an ApiObserver of
     * List<ReturnShipmentModel>.
     */
    public LiveData getReturnShipments(boolean forceReload) {
        return CustomerInitReturnRepository.Companion.getInstance().getCustomerInitReturns(forceReload);
    }

    /**
     * Each call goes through resetErrors and returns the error LiveData that it yields.
     */
    public LiveData < ErrorData > getShipmentsError() {
        return shipmentsRepository.resetErrors();
    }

    public LiveData < SurveyResponseModel > getSurveys() {
        return SurveyRepository.getInstance().loadSurveys(false, false);
    }

    public LiveData < UserInfoResponse > getUserInfo() {
        return accountRepository.loadUserInfo(false);
    }

    /**
     * A deep link counts as present only when the repository holds shipments.
     */
    public boolean hasDeepLink() {
        return DeepLinkRepository.getInstance().hasShipments();
    }

    public boolean isDeepLinkReady() {
        return DeepLinkRepository.getInstance().isScreenNameSet();
    }

    public void selectPromotion(PromotionModel model) {
        // postValue can be called from any thread. If it is posted several times before delivery,
        // observers see only the last value.
        selectedPromotion.postValue(model);
    }

    public boolean hasPayableDeepLink() {
        return DeepLinkRepository.getInstance().isAccountNumber();
    }
}
