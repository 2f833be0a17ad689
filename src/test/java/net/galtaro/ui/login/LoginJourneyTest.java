/*
 * Drives LoginActivity through its phone number page, country picker and code page under
 * Robolectric, against BackendServer, which is started before each test. Each test first starts
 * the server, calls StandIn.freshProcess and sets a device id, and only then builds the activity.
 * The sign-in and SMS-resend calls end in the connection-problem dialog. For that reason the code
 * page is opened directly through onNavigateToValidation, and codes are taken from
 * BackendServer.issueCode or from StandIn. Screens are told apart by the fragment in
 * content_fragment_container, and the app's dialogs by the one tagged with the package name.
 */
package net.galtaro.ui.login;

import static net.galtaro.StandIn.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import net.galtaro.MainApplication;
import net.galtaro.R;
import net.galtaro.StandIn;
import net.galtaro.client.MobileNumber;
import net.galtaro.helpers.PaymentsHelper;
import net.galtaro.store.AccountStore;
import net.galtaro.ui.dashboard.DashboardActivity;
import net.galtaro.ui.dashboard.ui.account.email.AddEmailActivity;
import net.galtaro.view.GaltaroDialogFragment;
import net.galtaro.view.LoadingButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import server.BackendServer;

/** Log in with the phone number, pick the country code and verify the one-time code, through LoginActivity. */
@RunWith(RobolectricTestRunner.class)
public class LoginJourneyTest {
    /** Seeded in Saudi Arabia (the localization sign-in and dummy phone), with no e-mail and no code until one is issued. */
    private static final String SARA = "+966551234567";

    /**
     * Rebuilt before every test; one test builds a second activity to check the SIM country.
     */
    private LoginActivity activity;

    @Before
    public void openLogin() {
        // The server, the fresh state and the device id are all in place before setup, so any
        // request the activity makes on creation already sees them.
        BackendServer.start();
        StandIn.freshProcess();
        // A device has an id (Robolectric's has none); the login requests carry it.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5f0c2a9e3b7d4e61");
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * This is the phone number page, the country picker or the code page.
     */
    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_fragment_container);
    }

    /** The message of the app's dialog on screen, or null. */
    private String dialog() {
        // Idles first so that a dialog committed by pending main-thread work is in the fragment
        // manager before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        GaltaroDialogFragment d = (GaltaroDialogFragment) activity.getSupportFragmentManager().findFragmentByTag(activity.getPackageName());
        return d == null ? null : ((TextView) d.requireView().findViewById(R.id.fragmentGaltaroTextOne)).getText().toString();
    }

    /**
     * Opens the code screen as LoginPhoneNumberFragment does once the verify call (behind the hidden keys) has answered
     * for this number of a user with no e-mail.
     */
    private void codeScreenFor(String formatted, String number, String iso2) throws Exception {
        // The number is passed without its country code, and iso2 picks the country. The empty
        // e-mail stands for a user who has none.
        MobileNumber mobile = new MobileNumber(number, iso2);
        mobile.setFormattedPhoneNumber(formatted);
        mobile.setEmailAddress("");
        // Called on the activity as the phone page would call it, then idled so that the fragment
        // transaction commits.
        activity.onNavigateToValidation(mobile, MainApplication.countryHelper.findByIso2Code(iso2));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown() instanceof LoginVerifyPhoneFragment);
        assertEquals(formatted, ((TextView) activity.findViewById(R.id.tvPhoneNumberOrEmail)).getText().toString());
    }

    private void enterCode(String code) {
        ((EditText) activity.findViewById(R.id.pinView)).setText(code);
    }

    @Test
    public void theNumberGoesToTheServerTimeAndStopsAtTheHiddenKeys() {
        // With no SIM country, the default code is 962. The SIM test shows that "ae" gives 971
        // instead.
        assertEquals("962", ((TextView) activity.findViewById(R.id.phoneCode)).getText().toString());
        LoadingButton signIn = activity.findViewById(R.id.sign_in_button);
        // Stays disabled while the number field is empty.
        assertFalse(signIn.isEnabled());

        ((EditText) activity.findViewById(R.id.etPhoneNumber)).setText("79 123 4567");
        signIn.performClick();
        // Disabled while the request is in flight.
        assertFalse("the spinner runs", signIn.isEnabled());

        assertEquals(activity.getString(R.string.problem_connecting), StandIn.await(this::dialog));
        assertTrue(signIn.isEnabled());
        assertTrue(shown() instanceof LoginPhoneNumberFragment);
        // The first log under that tag has to name native-lib or CryptoHelper; the message itself
        // is the assertion's failure text.
        String log = ShadowLog.getLogsForTag("LoginVerifyPhoneRepository").get(0).msg;
        assertTrue(log, log.contains("native-lib") || log.contains("CryptoHelper"));
    }

    @Test
    public void aNumberWithoutDigitsIsRefusedBeforeAnyCall() {
        LoadingButton signIn = activity.findViewById(R.id.sign_in_button);
        ((EditText) activity.findViewById(R.id.etPhoneNumber)).setText("--");
        // Any non-empty text enables the button; the digit check happens on click.
        assertTrue(signIn.isEnabled());

        signIn.performClick();

        // The refusal happens synchronously on click, so dialog() is read without await.
        assertEquals(activity.getString(R.string.empty_phone_number), dialog());
        assertTrue("no spinner", signIn.isEnabled());
    }

    @Test
    public void theSimCountryIsTheDefaultCountry() {
        // The SIM is set on the shared TelephonyManager, so the activity built next reads it.
        shadowOf(activity.getSystemService(TelephonyManager.class)).setSimCountryIso("ae");
        LoginActivity withSim = Robolectric.buildActivity(LoginActivity.class).setup().get();

        assertEquals("971", ((TextView) withSim.findViewById(R.id.phoneCode)).getText().toString());
    }

    @Test
    public void theListShowsPopularThenLetteredCountriesAndASearchedPickReturnsItsCode() {
        activity.findViewById(R.id.ivCountrySelectionDropDown).performClick();
        idle(100);
        assertTrue(shown() instanceof LoginPickCountryCodeFragment);
        RecyclerView list = activity.findViewById(R.id.rcv_list);
        // Measures and lays out the list by hand so that view holders exist for the positions read
        // below.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Position 0 is the popular header, positions 1 to 10 are the ten popular countries
        // (Jordan first, marked as selected), position 11 is the letter A header and position 12
        // is the first lettered country.
        assertEquals(activity.getString(R.string.popular_countries), text(list, 0, R.id.tv_country_header));
        assertEquals("Jordan (962+)", text(list, 1, R.id.tv_country_name));
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_check).getVisibility());
        assertEquals("A", text(list, 11, R.id.tv_country_header));
        assertEquals("Afghanistan (93+)", text(list, 12, R.id.tv_country_name));

        ((SearchView) activity.findViewById(R.id.sv_country_search)).setQuery("saudi", false);
        idle(300);
        // The search leaves exactly one row, with no header.
        assertEquals(1, list.getAdapter().getItemCount());
        // Lays the list out again after filtering, so that position 0 has a view holder.
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle(100);

        assertTrue(shown() instanceof LoginPhoneNumberFragment);
        assertEquals("966", ((TextView) activity.findViewById(R.id.phoneCode)).getText().toString());
    }

    @Test
    public void thePickedCountryStaysAfterGoingBackFromTheCodeScreen() throws Exception {
        ((LoginPhoneNumberFragment) shown()).updateCountryCode(MainApplication.countryHelper.findByIso2Code("SA"));
        // The country is set to SA through updateCountryCode before the code page opens; going
        // back must keep it.
        codeScreenFor(SARA, "551234567", "SA");

        // Back pops the code page and returns to the phone number page.
        activity.onBackPressed();
        idle(100);

        assertEquals("966", ((TextView) activity.findViewById(R.id.phoneCode)).getText().toString());
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void anIssuedCodeLogsInWithTheLocalizationSignInAndOpensTheDashboard() throws Exception {
        // The code is issued before the page opens, so the entered code is the one the server
        // expects.
        String code = BackendServer.issueCode(SARA);
        codeScreenFor(SARA, "551234567", "SA");

        // Typing the code alone starts verification; no button is pressed.
        enterCode(code);

        Intent next = StandIn.await(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        SharedPreferences preferences = MainApplication.instance.getPreferences();
        assertFalse(preferences.getString("access_token", "").isEmpty());
        assertFalse(preferences.getString("localization_access_token", "").isEmpty());
        AccountStore account = new AccountStore(preferences);
        assertEquals(SARA, account.getMobileNumber());
        // The dummy number comes from the server's seed for this user.
        assertEquals("+966550000077", account.getDummyPhoneNumber());
    }

    @Test
    public void aWrongCodeShowsTheErrorAndTheRightOneThenAsksForTheEmail() throws Exception {
        // StandIn.OMAR is a Jordan number with a code known in advance.
        codeScreenFor(StandIn.OMAR, "791234567", "JO");

        // A wrong code shows the error, clears the pin field and starts no activity.
        enterCode("0000");
        assertEquals(activity.getString(R.string.invalid_otp_code), StandIn.await(this::dialog));
        assertEquals("", ((EditText) activity.findViewById(R.id.pinView)).getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The same page accepts the right code after a wrong one.
        enterCode(StandIn.OMAR_OTP);
        Intent next = StandIn.await(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals(AddEmailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(PaymentsHelper.PaymentsEnum.EMAIL_ACTIVE_SHIPMENTS, next.getSerializableExtra("payments_mode"));
        // Unlike the SA user, this login leaves the localization token empty.
        assertEquals("", MainApplication.instance.getPreferences().getString("localization_access_token", ""));
    }

    @Test
    public void resendStopsAtTheHiddenKeysAndAnEmailResendWithoutEmailOffersTheSignUp() throws Exception {
        codeScreenFor(SARA, "551234567", "SA");
        // Resend SMS is disabled at first and becomes enabled once 60 seconds of main-looper time
        // have passed.
        View sms = activity.findViewById(R.id.loginSecPhoneVerifyBtnResendSms);
        assertFalse(sms.isEnabled());
        idle(60_000);
        assertTrue(sms.isEnabled());

        sms.performClick();
        assertEquals(activity.getString(R.string.problem_connecting), StandIn.await(this::dialog));

        // Asking for an e-mail resend for a user with no e-mail opens SignupBottomDialog in the
        // code page's child fragment manager.
        activity.findViewById(R.id.loginSecPhoneVerifyBtnResendEmail).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown().getChildFragmentManager().findFragmentByTag("SignupBottomDialog") instanceof SignupBottomDialog);
    }
}
