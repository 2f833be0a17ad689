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

/**
 * Thin layer over repositories. Getters pass false to reuse loaded data; the Refresh variant and
 * getReturnShipments(true) force a reload. Only the account repository is created per view model.
 */
public class HomeViewModel extends AndroidViewModel {
    private MyAccountRepository accountRepository;
    private ShipmentsRepository shipmentsRepository;
    private MutableLiveData < PromotionModel > selectedPromotion;

    public HomeViewModel(Application application) {
        super(application);
        selectedPromotion = new MutableLiveData < >();
        accountRepository = new MyAccountRepository(application);
        shipmentsRepository = ShipmentsRepository.getInstance();
    }

    /**
     * Returns false while user info is not yet loaded or when the first name is null or empty.
     */
    public boolean hasFirstName() {
        UserInfoResponse userInfoResponse = getUserInfo().getValue();

        if (userInfoResponse != null) {
            return !TextUtils.isEmpty(userInfoResponse.getFirstName());
        }

        return false;
    }

    public void consumeDeepLink() {
        // Clears the link in the shared singleton, which affects every reader of
        // DeepLinkRepository.
        DeepLinkRepository.getInstance().clear();
    }

    public String getDeepLinkUrl() {
        return DeepLinkRepository.getInstance().getUrl();
    }

    public LiveData < List < ShipmentModel > > getActiveShipments() {
        return shipmentsRepository.getActiveShipments(false);
    }

    public ArrayList < String > getDeepLinkShipments() {
        return DeepLinkRepository.getInstance().getShipments();
    }

    public LiveData < List < ShipmentModel > > getIncomingShipments() {
        return shipmentsRepository.getIncomingShipments(false);
    }

    public LiveData < List < ShipmentModel > > getPayableShipments() {
        return shipmentsRepository.getPayableShipments(false);
    }

    public LiveData < List < PromotionModel > > getPromotions() {
        return PromotionRepository.getInstance().getPromotions();
    }

    /**
     * Replaces the LiveData instead of clearing its value. Observers of the old instance get no
     * further selections, so callers must observe the returned one.
     */
    public LiveData resetPromotionLiveData() {
        selectedPromotion = new MutableLiveData < >();

        return selectedPromotion;
    }

    public LiveData < List < ShipmentModel > > getPayableShipmentsRefresh() {
        return shipmentsRepository.getPayableShipments(true);
    }

    /**
     * Untyped LiveData. HomeFragment observes it through an ApiObserver of a list of
     * ReturnShipmentModel.
     */
    public LiveData getReturnShipments(boolean forceReload) {
        return CustomerInitReturnRepository.Companion.getInstance().getReturnShipments(forceReload);
    }

    public LiveData < ErrorData > getShipmentsError() {
        return shipmentsRepository.getShipmentsError();
    }

    public LiveData < SurveyResponseModel > getSurveys() {
        return SurveyRepository.getInstance().getSurveys(false, false);
    }

    public LiveData < UserInfoResponse > getUserInfo() {
        return accountRepository.getUserInfo(false);
    }

    public boolean hasDeepLink() {
        return DeepLinkRepository.getInstance().hasDeepLink();
    }

    public boolean isDeepLinkReady() {
        return DeepLinkRepository.getInstance().isReady();
    }

    public void selectPromotion(PromotionModel model) {
        selectedPromotion.p(model);
    }

    public boolean hasPayableDeepLink() {
        return DeepLinkRepository.getInstance().isPayableDeepLink();
    }
}
