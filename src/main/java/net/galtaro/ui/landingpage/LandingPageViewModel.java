/*
 * Gives the landing screen one place to reach several repositories and registers the signed-in
 * user with the SFMC SDK. The constructor builds or fetches the repositories. The LiveData getters
 * hand back account, shipment, error and customer init data. The deep link methods forward to the
 * shared deep link repository. Most methods pass a call straight to a repository, so loading and
 * caching rules live there; the only shaping done here is building the SFMC profile id.
 */
package net.galtaro.ui.landingpage;

import android.app.Application;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk;
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleInterface;

import net.galtaro.Repository.CustomerInitReturnRepository;
import net.galtaro.Repository.DeepLinkRepository;
import net.galtaro.Repository.MyAccountRepository;
import net.galtaro.Repository.PromotionRepository;
import net.galtaro.Repository.ScheduleRepository;
import net.galtaro.Repository.ShipmentsRepository;
import net.galtaro.Repository.SurveyRepository;
import net.galtaro.model.ErrorData;
import net.galtaro.model.ShipmentModel;
import net.galtaro.model.UserInfoResponse;

import java.util.List;

public class LandingPageViewModel extends AndroidViewModel {

    private MyAccountRepository myAccountRepository;
    private ShipmentsRepository shipmentsRepository;
    private ScheduleRepository scheduleRepository;

    /**
     * The account and schedule repositories are built for each view model from the application,
     * while shipments, promotions, surveys, customer init and deep links are reached through
     * shared instances.
     */
    public LandingPageViewModel(@NonNull Application application) {
        super(application);
        myAccountRepository = new MyAccountRepository(application);
        shipmentsRepository = ShipmentsRepository.getInstance();
        scheduleRepository = new ScheduleRepository(application);
        PromotionRepository.getInstance();
    }

    /**
     * Sets the SFMC profile id from the user's GUID and passes the given token to the push module.
     */
    public void identifySfmcUser(UserInfoResponse profile, String mobile) {
        // The profile update runs inside the callback that receives the SDK instance; profile and
        // mobile are captured for that callback.
        SFMCSdk.requestSdk(sdk ->
                LandingPageViewModel.updateSdkProfile(profile, mobile, sdk)
        );
    }

    private static void updateSdkProfile(UserInfoResponse profile, String mobile, SFMCSdk sdk) {
        // The GUID is upper-cased and wrapped in braces, so "ab12-cd" becomes "{AB12-CD}"; a null
        // profile or GUID throws here before any SDK call is made.
        String profileId = "{" + profile.getGuid().toUpperCase() + "}";
        sdk.getIdentity().setProfileId(profileId);

        // The mobile argument is the value that registerPushToken later sets as the push token.
        sdk.mp(pushModule -> registerPushToken(mobile, pushModule));
    }

    /**
     * Clears the selected shipment ids and starts loading available services, then returns the
     * incoming-shipments LiveData; the true flag is passed through to the repository.
     */
    public LiveData<List<ShipmentModel>> refreshAndGetShipments() {
        shipmentsRepository.clearSelectedIds();
        scheduleRepository.loadAvailableServices();
        return shipmentsRepository.loadIncomingShipments(true);
    }

    /**
     * Public and static so callers can pass any push module; it only forwards to applyPushToken,
     * which sets the token on that module's push message manager.
     */
    public static void registerPushToken(String token, PushModuleInterface pushModuleInterface) {
        applyPushToken(token, pushModuleInterface);
    }

    private static void applyPushToken(String token, PushModuleInterface pushModuleInterface) {
        pushModuleInterface.getPushMessageManager().setPushToken(token);
    }

    /**
     * Returns an untyped LiveData from the shared customer init repository, passing true to its
     * loader.
     */
    public LiveData getCustomerInitData() {
        return CustomerInitReturnRepository.Companion.getInstance().getCustomerInitReturns(true);
    }

    public LiveData<ErrorData> getShipments() {
        return shipmentsRepository.resetErrors();
    }

    public void refreshSurvey() {
        SurveyRepository.getInstance().loadSurveys(false, true);
    }

    public LiveData<UserInfoResponse> getMyAccount() {
        return myAccountRepository.loadUserInfo(true);
    }

    public void handleDeepLink(Uri uri) {
        DeepLinkRepository.getInstance().handleUri(uri);
    }

    public void setDeepLink(String deepLink) {
        DeepLinkRepository.getInstance().setScreenName(deepLink);
    }

    public boolean hasDeepLink() {
        return DeepLinkRepository.getInstance().isScreenNameSet();
    }

    public boolean hasMyAccount() {
        return myAccountRepository.isEmailSkipExpired();
    }
}
