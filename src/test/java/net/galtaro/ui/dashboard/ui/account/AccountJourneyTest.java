/*
 * Exercises the account tab and the screens it opens. The app talks over OkHttp to the local
 * BackendServer, and the tests read saved results back from that server. accountTab logs in and
 * stores a push token, then replaces MainApplication.pubnubClient with a recorder, builds the
 * dashboard and switches to the account tab. openAccountTab performs only the switch, for
 * dashboards built later in a test. Because the app's requests go through GaltaroApiManager's
 * OkHttp dispatcher, settle waits for that dispatcher to empty and idles the main looper before
 * views are read. The dashboard controller and the current account fragment are kept in fields, so
 * tests can pause and resume the dashboard and reach the tab's child fragments.
 */
package net.galtaro.ui.dashboard.ui.account;

import static net.galtaro.StandIn.LAYLA;
import static net.galtaro.StandIn.LAYLA_OTP;
import static net.galtaro.StandIn.OMAR;
import static net.galtaro.StandIn.OMAR_OTP;
import static net.galtaro.StandIn.await;
import static net.galtaro.StandIn.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.galtaro.MainApplication;
import net.galtaro.R;
import net.galtaro.client.Format;
import net.galtaro.client.GaltaroApiManager;
import net.galtaro.databinding.ActivityEditProfileBinding;
import net.galtaro.databinding.DialogFragmentGaltaroBinding;
import net.galtaro.databinding.FragmentMyAccountBinding;
import net.galtaro.helpers.LocaleHelper;
import net.galtaro.service.PubnubClient;
import net.galtaro.store.AccountStore;
import net.galtaro.ui.dashboard.DashboardActivity;
import net.galtaro.ui.dashboard.ui.account.language.ChangeLanguageBottomDialog;
import net.galtaro.ui.dashboard.ui.account.profile.EditProfileActivity;
import net.galtaro.ui.dashboard.ui.account.support.HelpAndSupportActivity;
import net.galtaro.ui.landingpage.LandingPageActivity;
import net.galtaro.ui.login.LoginActivity;
import net.galtaro.ui.shipments.send.SendShipmentActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import server.BackendServer;

/** The account tab, edit profile, change language, help and support and log out. */
@RunWith(RobolectricTestRunner.class)
public class AccountJourneyTest {
    /** Seeded users without a name: SAMI (DashboardJourneyTest's), and NOUR, whose name the profile edit saves. */
    private static final String SAMI = "+971509876543", SAMI_OTP = "2468", NOUR = "+971502223344", NOUR_OTP = "1122";
    /**
     * Read when the instance is created for each test, so restoreLocale can undo the default
     * locale that the language test changes.
     */
    private final Locale locale = Locale.getDefault();
    /**
     * Each entry is + or - followed by the channel and the device id, so assertions check the
     * order of calls and the token that was used.
     */
    private final List<String> pushChannels = new ArrayList<>();
    private ActivityController<DashboardActivity> dashboard;
    private MyAccountFragment tab;

    @After
    public void restoreLocale() {
        // Locale.setDefault changes the whole JVM, so the language test's change is undone here,
        // and Format is reset along with it.
        Locale.setDefault(locale);
        Format.resetFormats();
    }

    /** Logs in, opens the dashboard and its account tab; push channel changes are recorded. */
    private FragmentMyAccountBinding accountTab(String phone, String otp, String countryIso2) {
        // logIn returns the app's preferences, in which AccountStore keeps the push token.
        SharedPreferences preferences = logIn(phone, otp, countryIso2);
        // The token is fcm- plus the phone number, and the push assertions expect exactly that as
        // the device id.
        new AccountStore(preferences).setGcmToken("fcm-" + phone);
        // Installed before the dashboard is built, so every push add or remove the app makes
        // during the test lands in pushChannels.
        MainApplication.pubnubClient = new PubnubClient(null) {
            @Override
            public void addPushChannel(String channel, String deviceId) {
                pushChannels.add("+" + channel + " " + deviceId);
            }

            @Override
            public void removePushChannel(String channel, String deviceId) {
                pushChannels.add("-" + channel + " " + deviceId);
            }
        };
        // Kept as a controller so tests can later pause and resume this dashboard.
        dashboard = Robolectric.buildActivity(DashboardActivity.class).setup();
        return openAccountTab(dashboard.get());
    }

    private FragmentMyAccountBinding openAccountTab(DashboardActivity activity) {
        activity.findViewById(R.id.nav_my_account).performClick();
        // The pattern match both checks the fragment type and yields the fragment. Any other
        // fragment gives null, which keeps await polling. The field is reassigned on every call,
        // so it always refers to the most recently opened tab.
        tab = await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_main)
                .getChildFragmentManager().getPrimaryNavigationFragment() instanceof MyAccountFragment account ? account : null);
        return FragmentMyAccountBinding.bind(tab.requireView());
    }

    /** The profile as the stand-in now holds it (profile/info, read with the session's access token). */
    private static JsonObject standInProfile(String phone) {
        // Sends the access token stored at login, or an empty one if none is stored, so the
        // backend answers for the current session.
        String token = MainApplication.instance.getPreferences().getString("access_token", "");
        Request request = new Request.Builder().url(BackendServer.start() + "/AppApi/v1/users/" + phone + "/profile/info")
                .header("Authorization", "Bearer " + token).build();
        // A separate OkHttpClient has its own dispatcher, so these reads never count among the
        // app's calls that settle waits on.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static boolean pushEnabled(String phone) {
        // Throws if the profile lacks pushNotificationsEnabled, so this also checks that the field
        // is present.
        return standInProfile(phone).get("pushNotificationsEnabled").getAsBoolean();
    }

    /** The app's confirmation dialog, once shown over the dashboard. */
    private static DialogFragmentGaltaroBinding confirmation(DashboardActivity activity) {
        // Found by the package-name tag that the app gives its dialogs. The view is awaited
        // because it exists only after the dialog has been created.
        Fragment dialog = await(() -> activity.getSupportFragmentManager().findFragmentByTag(activity.getPackageName()));
        return DialogFragmentGaltaroBinding.bind(await(dialog::getView));
    }

    /** Waits until the app's calls to the stand-in (the account tab loads the profile twice) are answered. */
    private static void settle() {
        try {
            // httpClient is a private static field, read by reflection with a null receiver. Its
            // dispatcher counts the app's asynchronous calls that are running or queued.
            Field field = GaltaroApiManager.class.getDeclaredField("httpClient");
            field.setAccessible(true);
            Dispatcher calls = ((OkHttpClient) field.get(null)).dispatcher();
            // Loops because idling the main looper can run callbacks that start further calls, as
            // when the tab loads the profile a second time. The loop ends only after an idle pass
            // leaves no call running or queued.
            do {
                await(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0 ? true : null);
                shadowOf(Looper.getMainLooper()).idle();
            } while (calls.runningCallsCount() + calls.queuedCallsCount() > 0);
        } catch (ReflectiveOperationException e) {
            // A renamed or missing field fails the test outright instead of letting it race the
            // network.
            throw new AssertionError(e);
        }
    }

    /** The next screen or page started, past the system's permission requests. */
    private static Intent started() {
        // Each getNextStartedActivity call removes that intent from the queue. Permission requests
        // are discarded this way, and null keeps await polling until a real screen or page
        // appears.
        return await(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next == null || PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction()) ? null : next;
        });
    }

    private static String text(View row) {
        // Assumes each row's first child is its label TextView. Any other row layout fails one of
        // the casts.
        return ((TextView) ((ViewGroup) row).getChildAt(0)).getText().toString();
    }

    @Test
    public void theTabShowsTheProfileAndThePushSwitchSetsTheStandInAndThePushChannel() {
        FragmentMyAccountBinding account = accountTab(OMAR, OMAR_OTP, "JO");
        settle();
        // The name and the switch state come from the profile the tab loaded. The push switch
        // starts off for this account.
        assertEquals("Omar Khalil", account.textFour.getText().toString());
        assertFalse(account.switchToggle.isChecked());
        assertEquals("Version: 5.6.5 liveAzure release (5023)", account.textOne.getText().toString());

        // The click is checked on the backend, polling the profile until it reports push enabled.
        account.switchToggle.performClick();
        await(() -> pushEnabled(OMAR) ? true : null);
        // Coming back to the tab shows the setting as it is, and changes nothing.
        dashboard.pause().resume();
        // After the resume, the tab reloads the profile. Settling lets that finish, so both the
        // switch and the push record below reflect the reload.
        settle();
        assertTrue(account.switchToggle.isChecked() && pushEnabled(OMAR));
        account.switchToggle.performClick();
        await(() -> pushEnabled(OMAR) ? null : true);
        // Exactly one add followed by one remove, so the resume in between registered no extra
        // channel.
        assertEquals(List.of("+" + OMAR + " fcm-" + OMAR, "-" + OMAR + " fcm-" + OMAR), pushChannels);
    }

    @Test
    public void aRefusedPushSettingIsLeftAsSwitchedUntilTheNextResumeShowsTheStandInsAgain() {
        FragmentMyAccountBinding account = accountTab(OMAR, OMAR_OTP, "JO");
        settle();
        // The backend answers the next UpdatePushNotificationSetting call with 503. The returned
        // supplier becomes true once that refusal has happened.
        BooleanSupplier refused = BackendServer.refuseNext("UpdatePushNotificationSetting", 503);
        account.switchToggle.performClick();
        await(() -> refused.getAsBoolean() ? true : null);
        // Runs the app's handling of the failed response before the UI is inspected.
        shadowOf(Looper.getMainLooper()).idle();

        // The outcome is not reported: no message, the switch stays on, the stand-in keeps push off.
        assertNull(dashboard.get().getSupportFragmentManager().findFragmentByTag(dashboard.get().getPackageName()));
        // No dialog is found under the app's tag, so the failure was not shown. The switch keeps
        // its new state even though the backend kept the old one.
        assertTrue(account.switchToggle.isChecked());
        assertFalse(pushEnabled(OMAR));
        dashboard.pause().resume();
        // The resume reloads the backend's value, which turns the switch back off.
        await(() -> account.switchToggle.isChecked() ? null : true);
        // The channel was added when the switch flipped, even though the backend refused the
        // change, and the reload did not remove it.
        assertEquals(List.of("+" + OMAR + " fcm-" + OMAR), pushChannels);
    }

    @Test
    public void withoutAFirstNameTheProfileIsSavedOnTheStandInAndSendingGoesOn() {
        // This account has no first name, so the send button below shows the complete-profile
        // dialog first.
        SharedPreferences preferences = logIn(NOUR, NOUR_OTP, "AE");
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        dashboard.findViewById(R.id.profile).performClick();
        confirmation(dashboard).textThree.performClick();
        // started skips permission requests, so any the dashboard records do not get in the way of
        // finding the editor.
        Intent intent = started();
        assertEquals(EditProfileActivity.class.getName(), intent.getComponent().getClassName());

        EditProfileActivity editor = Robolectric.buildActivity(EditProfileActivity.class, intent).setup().get();
        // An activity's layout is the single child of android.R.id.content, so the binding is
        // bound to that child.
        ActivityEditProfileBinding profile = ActivityEditProfileBinding.bind(((ViewGroup) editor.findViewById(android.R.id.content)).getChildAt(0));
        // The editor loads the profile from the backend. Settling first makes the assertions read
        // the loaded values.
        settle();
        assertEquals(NOUR, profile.tvVerifyEmail.getText().toString());
        assertEquals(View.GONE, profile.firstCardView.getVisibility());
        assertFalse(profile.cbShared.isChecked());

        profile.firstTextInputEditText.setText("Nour");
        profile.secondTextInputEditText.setText("Saleh");
        // Clicking the second card ticks the shared checkbox, which is saved as promoAgreement 1.
        profile.secondCardView.performClick();
        profile.btnSave.performClick();
        // A successful save from the send flow goes on to SendShipmentActivity, shows the
        // confirmation toast, sets RESULT_OK and finishes the editor.
        assertEquals(SendShipmentActivity.class.getName(), started().getComponent().getClassName());
        assertEquals("Your profile is up to date", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        assertTrue(editor.isFinishing());
        JsonObject saved = standInProfile(NOUR);
        // First name, last name and promo flag are joined into one string, so one assertion shows
        // all three backend values.
        assertEquals("Nour Saleh 1", saved.get("firstName").getAsString() + " " + saved.get("lastName").getAsString()
                + " " + saved.get("promoAgreement").getAsInt());
        // AccountStore reads the preferences that logIn returned, so this checks the app's local
        // copy as well as the backend's.
        assertEquals("Nour", new AccountStore(preferences).getFirstName());
    }

    @Test
    public void theCardOpensTheEditorWhichAsksForBothNamesBeforeSaving() {
        FragmentMyAccountBinding account = accountTab(LAYLA, LAYLA_OTP, "AE");
        account.card.performClick();
        // Opened from the account card with a for-result start, and without the send-flow extra
        // that the editor gets when sending.
        Intent intent = shadowOf(dashboard.get()).getNextStartedActivityForResult().intent;
        assertFalse(intent.hasExtra("send shipment flow"));

        EditProfileActivity editor = Robolectric.buildActivity(EditProfileActivity.class, intent).setup().get();
        ActivityEditProfileBinding profile = ActivityEditProfileBinding.bind(((ViewGroup) editor.findViewById(android.R.id.content)).getChildAt(0));
        settle();
        // The last name, the shared checkbox and the e-mail are filled from the profile loaded
        // during settle.
        assertEquals("Haddad", profile.secondTextInputEditText.getText().toString());
        assertTrue(profile.cbShared.isChecked());
        assertEquals("layla.haddad@example.com", profile.tvNoFeed.getText().toString());
        // With the last name cleared, saving must stop at validation.
        profile.secondTextInputEditText.setText("");
        profile.btnSave.performClick();
        // Idling lets any posted work run, so the checks below would catch a toast or a finish
        // that came late.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("This field is required", profile.secondTextInputEditText.getError().toString());
        // No toast and no finish: the save did not go through, and only the field error is shown.
        assertNull(ShadowToast.getLatestToast());
        assertFalse(editor.isFinishing());
    }

    @Test
    public void arabicThenFrenchAreSavedAndTheAppRestartsInEach() {
        // This account is used because, with no active shipment, the landing page sends it
        // straight to the dashboard after the restart.
        FragmentMyAccountBinding account = accountTab(SAMI, SAMI_OTP, "AE");
        account.rowFour.performClick();
        // The sheet is a child of the account fragment with the tag language_section. It is
        // awaited because it is added asynchronously.
        ChangeLanguageBottomDialog sheet = await(() -> (ChangeLanguageBottomDialog) tab.getChildFragmentManager().findFragmentByTag("language_section"));
        // getView is null until the sheet has created its view, so requireView is called only once
        // it exists.
        RecyclerView languages = await(() -> sheet.getView() == null ? null : sheet.requireView().findViewById(R.id.recyclerview));
        // The list holds three languages. Adapter position 2 is Arabic, as the label check
        // confirms.
        assertEquals(3, languages.getAdapter().getItemCount());
        View arabic = await(() -> languages.findViewHolderForAdapterPosition(2)).itemView;
        assertEquals("العربية", ((TextView) arabic.findViewById(R.id.text_language)).getText().toString());
        arabic.performClick();

        DialogFragmentGaltaroBinding confirm = confirmation(dashboard.get());
        // The confirmation text ends with the chosen language's own name.
        assertEquals("The app will restart in the chosen language. العربية", confirm.textOne.getText().toString());
        confirm.textThree.performClick();
        // The restart clears the task, so the current dashboard does not stay under the new
        // landing page. The dashboard itself also finishes.
        Intent restart = started();
        assertEquals(LandingPageActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(dashboard.get().isFinishing());
        // The choice is saved locally by LocaleHelper at once. The backend update arrives
        // asynchronously, so the profile is polled until it has a language.
        assertEquals("ar", LocaleHelper.getSavedLanguage(RuntimeEnvironment.getApplication()));
        await(() -> standInProfile(SAMI).has("language") ? true : null);
        assertEquals("ar", standInProfile(SAMI).get("language").getAsString());

        // The landing page routes Sami to the dashboard, whose account tab is now in Arabic.
        Activity landing = Robolectric.buildActivity(LandingPageActivity.class, restart).setup().get();
        // The landing page built from the restart intent already has Arabic resources, from the
        // saved language.
        assertEquals("ar", landing.getResources().getConfiguration().getLocales().get(0).getLanguage());
        Intent next = started();
        // The intent the landing page started is used to build the Arabic dashboard.
        DashboardActivity arabicDashboard = Robolectric.buildActivity(DashboardActivity.class, next).setup().get();
        FragmentMyAccountBinding arabicAccount = openAccountTab(arabicDashboard);
        assertEquals("اللغة", text(arabicAccount.rowFour));
        assertEquals("تسجيل الخروج", text(arabicAccount.rowFive));
        // Arabic lays the account tab out right to left.
        assertEquals(View.LAYOUT_DIRECTION_RTL, arabicAccount.getRoot().getLayoutDirection());

        // French, chosen from there, shows on the account tab after the restart, left to right.
        arabicAccount.rowFour.performClick();
        // tab now refers to the Arabic dashboard's account fragment, because openAccountTab
        // reassigned it.
        ChangeLanguageBottomDialog again = await(() -> (ChangeLanguageBottomDialog) tab.getChildFragmentManager().findFragmentByTag("language_section"));
        RecyclerView list = await(() -> again.getView() == null ? null : again.requireView().findViewById(R.id.recyclerview));
        // Adapter position 1 is French.
        await(() -> list.findViewHolderForAdapterPosition(1)).itemView.performClick();
        confirmation(arabicDashboard).textThree.performClick();
        // The landing page only needs to route. The dashboard intent it starts is read by started
        // on the next line.
        Robolectric.buildActivity(LandingPageActivity.class, started()).setup();
        FragmentMyAccountBinding frenchAccount = openAccountTab(Robolectric.buildActivity(DashboardActivity.class, started()).setup().get());
        assertEquals("Langue", text(frenchAccount.rowFour));
        assertEquals("Se déconnecter", text(frenchAccount.rowFive));
        // French switches the layout direction back to left to right.
        assertEquals(View.LAYOUT_DIRECTION_LTR, frenchAccount.getRoot().getLayoutDirection());
    }

    @Test
    public void eachHelpRowOpensItsPageInACustomTab() {
        FragmentMyAccountBinding account = accountTab(LAYLA, LAYLA_OTP, "AE");
        account.rowThree.performClick();
        Intent intent = started();
        assertEquals(HelpAndSupportActivity.class.getName(), intent.getComponent().getClassName());
        Activity help = Robolectric.buildActivity(HelpAndSupportActivity.class, intent).setup().get();

        // The seven help rows in screen order, matching the order of the expected list below.
        int[] rows = {R.id.firstItemView, R.id.secondItemView, R.id.thirdItemView, R.id.fourthItemView,
                R.id.fifthItemView, R.id.sixthItemView, R.id.seventhItemView};
        List<String> pages = new ArrayList<>();
        for (int row : rows) {
            help.findViewById(row).performClick();
            // Each row must open a Custom Tab, which is an ACTION_VIEW intent carrying the session
            // extra. This holds even for the row whose data is a phone URI.
            Intent tab = started();
            assertEquals(Intent.ACTION_VIEW, tab.getAction());
            assertTrue(tab.hasExtra(CustomTabsIntent.EXTRA_SESSION));
            pages.add(tab.getDataString());
        }
        assertEquals(List.of("https://www.courier.example/en/support", "https://www.courier.example/ae/en/customs",
                "https://www.courier.example/en/faqs", "https://www.courier.example/en/chat", "https://www.courier.example/en/help",
                "tel:+10000000000", "https://www.courier.example/en/feedback"), pages);
    }

    @Test
    public void loggingOutEndsTheSessionAndTheLandingPageOpensTheLogin() {
        FragmentMyAccountBinding account = accountTab(LAYLA, LAYLA_OTP, "AE");
        // Read from MainApplication rather than from logIn's return value, because accountTab does
        // not return the preferences.
        SharedPreferences preferences = MainApplication.instance.getPreferences();
        preferences.edit().putBoolean("onboarding_viewed", true).commit(); // the walkthrough came before the login
        account.rowFive.performClick();
        confirmation(dashboard.get()).textThree.performClick();

        Intent restart = started();
        assertEquals(LandingPageActivity.class.getName(), restart.getComponent().getClassName());
        // Logout removes the access token and the phone number but keeps the onboarding flag, so
        // the landing page goes to the login.
        assertFalse(preferences.contains("access_token"));
        assertFalse(preferences.contains("mobile_number"));
        assertTrue(preferences.getBoolean("onboarding_viewed", false));
        Robolectric.buildActivity(LandingPageActivity.class, restart).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the landing animation
        // With no session left, the landing page routes to the login once its animation has run.
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
    }
}
