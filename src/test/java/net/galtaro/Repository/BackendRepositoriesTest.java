package net.galtaro.Repository;

import static net.galtaro.StandIn.LAYLA;
import static net.galtaro.StandIn.LAYLA_OTP;
import static net.galtaro.StandIn.OMAR;
import static net.galtaro.StandIn.OMAR_OTP;
import static net.galtaro.StandIn.await;
import static net.galtaro.StandIn.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;


import net.galtaro.MainApplication;
import net.galtaro.helpers.ViewHelper;
import net.galtaro.client.livedata.DataWrapper;
import net.galtaro.client.localization.TelephoneManager;
import net.galtaro.model.ErrorData;
import net.galtaro.model.ScheduleAvailableServiceEnum;
import net.galtaro.model.ShipmentModel;
import net.galtaro.model.UserInfoResponse;
import net.galtaro.model.cir.ReturnShipmentModel;
import net.galtaro.model.survey.SurveyResponseModel;
import net.galtaro.store.AccountStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

import server.BackendServer;

/** The repositories, called as the view models call them, against the backend stand-in (stubs/server). */
@RunWith(RobolectricTestRunner.class)
public class BackendRepositoriesTest {

    @Test
    public void shipmentsAreLoadedAndSplit() {
        SharedPreferences preferences = logIn(LAYLA, LAYLA_OTP, "AE");
        // Stored before any load starts, since the dummy number's shipment is expected in the
        // lists below.
        new AccountStore(preferences).setDummyPhoneNumber("+971500000099");
        // Five lists from one repository; only incoming is awaited (the one asked with true), and
        // the other four are read right after, so the test expects the same looper runs to have
        // filled them too.
        ShipmentsRepository repository = ShipmentsRepository.getInstance();
        LiveData<List<ShipmentModel>> active = repository.loadActiveShipments(false);
        LiveData<List<ShipmentModel>> payable = repository.loadPayableShipments(false);
        LiveData<List<ShipmentModel>> historyIncoming = repository.loadHistoryIncoming(false);
        LiveData<List<ShipmentModel>> historyOutgoing = repository.loadHistoryOutgoing(false);
        LiveData<List<ShipmentModel>> incoming = repository.loadIncomingShipments(true);

        await(incoming);
        // The dummy number's shipment (…737) joins the user's own.
        assertEquals(List.of("44012345671", "44012345682", "44012345693", "44012345737"), numbers(active));
        // A shipment can sit in several lists at once: …671 is active, incoming, payable and in
        // the incoming history.
        assertEquals(List.of("44012345671", "44012345682", "44012345737"), numbers(incoming));
        assertEquals(List.of("44012345671", "44012345737"), numbers(payable));
        assertEquals(List.of("44012345671", "44012345682", "44012345737", "44012345704", "44012345726"), numbers(historyIncoming));
        // Outgoing history holds …693, which is also active, and …715, which appears in no other
        // list.
        assertEquals(List.of("44012345693", "44012345715"), numbers(historyOutgoing));
        // A delta of 0 makes this an exact match of …671's seeded online total.
        assertEquals(35.5, payable.getValue().get(0).getChargesInfo().getPayableOnlineTotal(), 0);
        assertTrue(payable.getValue().get(0).getSchedulingInfo().isSchedulable());
    }

    @Test
    public void profileIsLoadedAndCachedInAccountStore() {
        SharedPreferences preferences = logIn(OMAR, OMAR_OTP, "JO");
        // Awaits the returned LiveData; the checks after it read a new AccountStore over the same
        // preferences, so they show what the profile load wrote there.
        UserInfoResponse info = (UserInfoResponse) await(new MyAccountRepository(MainApplication.instance).loadUserInfo(true));

        assertEquals("Omar", info.getFirstName());
        AccountStore store = new AccountStore(preferences);
        assertEquals("Khalil", store.getLastName());
        // JO is also what logIn stored, so this line passes whether or not the profile overwrote
        // it.
        assertEquals("JO", store.getCountryIso2());
        assertEquals("8b7f2e41-0c6d-4d38-b1e5-93a4c7d2e102", store.getGuid());
        assertFalse(store.isEmailVerified());
        assertTrue(store.isPostalCodeRequired());
        assertEquals(UserInfoResponse.EmailCaptureLevel.SKIP_ALLOWED.getValue(), store.getEmailCaptureLevel());
    }

    @Test
    public void expiredAccessTokenIsRefreshed() {
        SharedPreferences preferences = logIn(LAYLA, LAYLA_OTP, "AE");
        String access = preferences.getString("access_token", null);
        String refresh = preferences.getString("refresh_token", null);
        BackendServer.expire(access);

        UserInfoResponse info = (UserInfoResponse) await(new MyAccountRepository(MainApplication.instance).loadUserInfo(true));

        assertEquals("Layla", info.getFirstName());
        // The old value is passed as the default, so this fails both when the token is unchanged
        // and when the key has been removed.
        assertNotEquals(access, preferences.getString("access_token", access));
        assertNotEquals(refresh, preferences.getString("refresh_token", refresh));
        // false is the default, so the flag must both exist and be true after the refresh.
        assertTrue(preferences.getBoolean("access_token_retrieved", false));
    }

    @Test
    public void failedRefreshLogsOut() {
        SharedPreferences preferences = logIn(LAYLA, LAYLA_OTP, "AE");
        // Both tokens refused: the refresh that follows the rejected request fails as well.
        BackendServer.expire(preferences.getString("access_token", null));
        BackendServer.expire(preferences.getString("refresh_token", null));

        // Not awaited: this LiveData may never get a value, so the test waits on the preferences
        // instead.
        new MyAccountRepository(MainApplication.instance).loadUserInfo(true);

        // Gives null while access_token is stored and true once it is gone, so await returns as
        // soon as the session is cleared and fails after about 10 s otherwise.
        await(() -> preferences.contains("access_token") ? null : true);
        // The log-out clears more than the access token: the refresh token and the stored mobile
        // number go too.
        assertFalse(preferences.contains("refresh_token"));
        assertFalse(preferences.contains("mobile_number"));
    }

    @Test
    public void aRefusedLocalizationTokenIsHandedBackWithoutRenewingTheMainOne() {
        SharedPreferences preferences = logIn(LAYLA, LAYLA_OTP, "AE"); // no localization sign-in outside Saudi Arabia
        String access = preferences.getString("access_token", null);

        // The refusal comes back inside the DataWrapper as an error, not as a thrown exception.
        DataWrapper<?> answer = await(TelephoneManager.Companion.getInstance().getDummyTelephone(LAYLA));

        assertEquals(401, answer.getError().getResponseCode());
        // The main access token is unchanged, so the 401 did not set off a refresh of the main
        // session.
        assertEquals(access, preferences.getString("access_token", null));
    }

    @Test
    public void errorBodyGivesTheMessageShown() throws Exception {
        SharedPreferences preferences = logIn(LAYLA, LAYLA_OTP, "AE");
        new AccountStore(preferences).setMobileNumber(OMAR); // a number that is not the signed-in account's
        ScheduleRepository repository = new ScheduleRepository(MainApplication.instance);
        repository.loadAvailableServices();

        // The error arrives on getErrors, not on the LiveData that loadAvailableServices returns,
        // which is ignored here.
        ErrorData error = (ErrorData) await(repository.getErrors());

        assertEquals(403, error.getResponseCode());
        assertEquals("This phone number does not belong to the signed-in account",
                ViewHelper.getErrorMessage(MainApplication.instance, error));
    }

    @Test
    public void servicesReturnsAndSurveysAreServed() {
        logIn(LAYLA, LAYLA_OTP, "AE");
        // Raw LiveData types make await return Object for these, hence the casts below.
        LiveData services = new ScheduleRepository(MainApplication.instance).loadAvailableServices();
        LiveData<DataWrapper<List<ReturnShipmentModel>>> returns = CustomerInitReturnRepository.Companion.getInstance().getCustomerInitReturns(true);
        LiveData survey = SurveyRepository.getInstance().loadSurveys(false, true);

        // Compared as an ordered list, so the order in which the services are served matters.
        assertEquals(List.of(ScheduleAvailableServiceEnum.DELIVERY, ScheduleAvailableServiceEnum.PICKUP_FROM_BRANCH,
                ScheduleAvailableServiceEnum.PICKUP_FROM_LOCKER, ScheduleAvailableServiceEnum.PICKUP_FROM_THIRD_PARTY_LOCATION), await(services));
        // await gives the DataWrapper; its data is unchecked, hence the cast.
        List<ReturnShipmentModel> list = (List<ReturnShipmentModel>) await(returns).getData();
        assertEquals(List.of("RTN-250601-0001", "RTN-250528-0042"), list.stream().map(ReturnShipmentModel::getReference).collect(Collectors.toList()));
        // One survey, for the delivered shipment not rated yet.
        assertEquals(List.of(1004L), ((SurveyResponseModel) await(survey)).getShipments());
    }

    /** Leaves out …748, whose pickup ShipmentsJourneyTest cancels (it then moves from the active list to the history). */
    private static List<String> numbers(LiveData<List<ShipmentModel>> shipments) {
        // getValue must already be non-null; a list not yet filled makes this throw a
        // NullPointerException.
        return shipments.getValue().stream().map(ShipmentModel::getShipmentNumber).filter(n -> !n.equals("44012345748")).collect(Collectors.toList());
    }
}
