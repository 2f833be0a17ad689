/*
 * Runs the e-mail, payments sign-in and saved-card screens reached from the account tab. Each
 * started screen is built by hand from the intent Robolectric recorded, and results are checked
 * both on screen and on the BackendServer. accountTab and tab log in and open the account tab,
 * settling network calls so that the loaded profile decides where each row leads. started waits
 * for the next recorded intent, skipping permission requests, and asserts its class. standIn makes
 * authenticated GETs with the session and payment tokens read from the app's preferences.
 * signInForPayments calls PaymentRepository and PaymentsHelper.saveToken directly, so the card
 * tests start already signed in for payments.
 */
package net.galtaro.ui.dashboard.ui.account;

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

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.galtaro.MainApplication;
import net.galtaro.R;
import net.galtaro.Repository.PaymentRepository;
import net.galtaro.client.GaltaroApiManager;
import net.galtaro.databinding.ActivityAddEmailBinding;
import net.galtaro.databinding.ActivityAddNewCardBinding;
import net.galtaro.databinding.ActivityCardManagementBinding;
import net.galtaro.databinding.ActivityChangeEmailBinding;
import net.galtaro.databinding.ActivitySignInForPaymentsBinding;
import net.galtaro.databinding.ActivityVerifyEmailBinding;
import net.galtaro.databinding.DialogFragmentGaltaroBinding;
import net.galtaro.databinding.FragmentMyAccountBinding;
import net.galtaro.helpers.PaymentsHelper;
import net.galtaro.model.PaymentToken;
import net.galtaro.ui.dashboard.DashboardActivity;
import net.galtaro.ui.dashboard.ui.account.cardmanagement.AddNewCardActivity;
import net.galtaro.ui.dashboard.ui.account.cardmanagement.CardManagementActivity;
import net.galtaro.ui.dashboard.ui.account.email.AddEmailActivity;
import net.galtaro.ui.dashboard.ui.account.email.ChangeEmailActivity;
import net.galtaro.ui.dashboard.ui.account.email.VerifyEmailActivity;
import net.galtaro.ui.payment.signinforpayment.SignInForPaymentsActivity;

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
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import server.BackendServer;

/** E-mail, sign-in for payments and saved cards from the account tab, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class EmailCardsJourneyTest {
    /** Seeded: Rana has no e-mail; Karim and Lina have verified e-mails and payments accounts; Lina has two cards. */
    private static final String RANA = "+971505550101", KARIM = "+971505550102", LINA = "+971505550103";
    /**
     * The correct payments password. The sign-in test first sends a version that differs only in
     * letter case, to get a refusal.
     */
    private static final String KARIM_PASSWORD = "Karim#2024pay";
    /**
     * Set by accountTab or directly by a test, then read by tab and by tests that pause or resume
     * the dashboard.
     */
    private ActivityController<DashboardActivity> dashboard;

    private FragmentMyAccountBinding accountTab(String phone, String otp) {
        // Every account in this class logs in with country AE.
        logIn(phone, otp, "AE");
        dashboard = Robolectric.buildActivity(DashboardActivity.class).setup();
        return tab();
    }

    /** The account tab, once its profile from the stand-in is stored. */
    private FragmentMyAccountBinding tab() {
        dashboard.get().findViewById(R.id.nav_my_account).performClick();
        Fragment account = await(() -> dashboard.get().getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_main)
                .getChildFragmentManager().getPrimaryNavigationFragment() instanceof MyAccountFragment tab ? tab : null);
        // Waits for the profile request the tab makes, so the returned binding and the rows'
        // destinations reflect the loaded profile.
        settle();
        return FragmentMyAccountBinding.bind(account.requireView());
    }

    /** Waits until the app's calls to the stand-in are answered. */
    private static void settle() {
        try {
            Field field = GaltaroApiManager.class.getDeclaredField("httpClient");
            // httpClient is a private static field, read by reflection with a null receiver. After
            // its dispatcher reports no running or queued call, one main-looper idle runs the
            // response callbacks.
            field.setAccessible(true);
            Dispatcher calls = ((OkHttpClient) field.get(null)).dispatcher();
            await(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0 ? true : null);
            shadowOf(Looper.getMainLooper()).idle();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static SharedPreferences preferences() {
        return MainApplication.instance.getPreferences();
    }

    /** The next screen started, past the system's permission requests; null if none. */
    private static Intent next() {
        // Does not wait. It discards permission-request intents and returns the next other intent,
        // or null once the queue is empty, which lets a test assert that nothing else was started.
        Intent next;
        do {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (next != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction()));
        return next;
    }

    private static Intent started(Class<?> expected) {
        // await retries while next returns null, so this blocks until a screen is started and then
        // checks its class.
        Intent next = await(EmailCardsJourneyTest::next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup drives the activity to resumed on the given intent.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static View content(Activity activity) {
        // An activity's layout is the single child of android.R.id.content, which is what the view
        // bindings are bound to.
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** The app's dialog shown over an activity. */
    private static DialogFragmentGaltaroBinding dialog(FragmentActivity activity) {
        Fragment dialog = await(() -> activity.getSupportFragmentManager().findFragmentByTag(activity.getPackageName()));
        return DialogFragmentGaltaroBinding.bind(await(dialog::getView));
    }

    /** GET of the stand-in with the session's access and payment tokens, as the app sends them. */
    private static JsonElement standIn(String path) {
        // The AMX-PaymentToken header carries the payments token saved at sign-in. Both headers
        // fall back to an empty value when nothing is stored.
        Request request = new Request.Builder().url(BackendServer.start() + "/AppApi/v1/users/" + path)
                .header("Authorization", "Bearer " + preferences().getString("access_token", ""))
                .header("AMX-PaymentToken", preferences().getString("payments_token", "")).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // A non-200 answer fails the test here, not later as a JSON parse error.
            assertEquals(200, response.code());
            return JsonParser.parseString(response.body().string());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static JsonObject profile(String phone) {
        return standIn(phone + "/profile/info").getAsJsonObject();
    }

    /** Signs in for payments as the sign-in screen does (PaymentRepository, PaymentsHelper.saveToken). */
    private static String signInForPayments(String email, String password) {
        // The repository's result is awaited and cast to PaymentToken. saveToken then stores it,
        // as the sign-in screen would, so later screens find the session signed in.
        PaymentToken token = (PaymentToken) await(new PaymentRepository(MainApplication.instance).getPaymentToken(email, password, true));
        PaymentsHelper.saveToken(token);
        return token.getPaymentToken();
    }

    private static int color(int id) {
        return ContextCompat.getColor(RuntimeEnvironment.getApplication(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void theEmailRowAddsAnEmailThenChangesItAndVerifiesTheNewOne() {
        // This account has no e-mail, so the e-mail row opens AddEmailActivity in CHANGE_EMAIL
        // mode.
        accountTab(RANA, "3141").rowTwo.performClick();
        Intent add = started(AddEmailActivity.class);
        assertEquals(PaymentsHelper.PaymentsEnum.CHANGE_EMAIL, add.getSerializableExtra("payments_mode"));
        AddEmailActivity adding = open(AddEmailActivity.class, add);
        ActivityAddEmailBinding form = ActivityAddEmailBinding.bind(content(adding));
        // The binding names do not match the roles here: passwordInput takes the e-mail,
        // confirmInput the password, and emailInput the repeated password, as the typed values
        // show.
        form.passwordInput.setText("rana@example.com");
        // Focus on the password field shows the validator panel. Its rule labels turn green or red
        // as the password changes.
        form.confirmInput.requestFocus();
        form.confirmInput.setText("weakpass");
        // The password here has eight characters and no capital letter, so the minimum-length rule
        // shows green and the capital-letter rule shows red.
        assertEquals(View.VISIBLE, form.passwordValidator.getVisibility());
        assertEquals(color(R.color.c_green), ((TextView) adding.findViewById(R.id.textViewValidatorMinLength)).getCurrentTextColor());
        assertEquals(color(R.color.c_red), ((TextView) adding.findViewById(R.id.textViewValidatorAtLeastOneCapitalLetter)).getCurrentTextColor());
        form.confirmInput.setText("Rana#2024pay");
        form.emailInput.setText("Rana#2024pay");
        assertEquals(color(R.color.c_green), ((TextView) adding.findViewById(R.id.textViewValidatorAtLeastOneCapitalLetter)).getCurrentTextColor());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // typing takes a while: the button ignores taps in the first second
        form.loadingButton.performClick();
        // Confirms the dialog that follows the submit.
        dialog(adding).textThree.performClick();

        // The stand-in activated the e-mail and its payment token is the app's: e-mail changes go on at once.
        Intent change = started(ChangeEmailActivity.class);
        assertTrue(adding.isFinishing());
        // The backend marks the address verified, and a payments session is now stored in
        // preferences.
        assertTrue(profile(RANA).get("emailVerified").getAsBoolean());
        assertTrue(PaymentsHelper.isSignedInForPayments(preferences()));
        ChangeEmailActivity changing = open(ChangeEmailActivity.class, change);
        ActivityChangeEmailBinding changeForm = ActivityChangeEmailBinding.bind(content(changing));
        // The change form shows the current address in its title.
        assertEquals("rana@example.com", changeForm.titleText.getText().toString());
        changeForm.emailInput.setText("rana.haddad@example.com");
        changeForm.submitButton.performClick();
        dialog(changing).textThree.performClick();
        // The new address reaches the verify screen in the extra email to verify.
        assertEquals("rana.haddad@example.com", started(VerifyEmailActivity.class).getStringExtra("email to verify"));
        // The backend stores the new address unverified. Joining the two facts into one string
        // keeps them in a single assertion.
        assertEquals("rana.haddad@example.com unverified", profile(RANA).get("email").getAsString()
                + (profile(RANA).get("emailVerified").getAsBoolean() ? " verified" : " unverified"));

        // Back on the tab the new e-mail is unverified: the row asks for its verification; the link opens, it goes on.
        dashboard.pause().resume();
        // Resuming reloads the profile into preferences. The default of true treats a missing
        // value as verified, so the wait ends only once email_verified is stored as false.
        await(() -> preferences().getBoolean("email_verified", true) ? null : true);
        // tab clicks the account item again and settles, so the row now leads to verification.
        tab().rowTwo.performClick();
        VerifyEmailActivity verifying = open(VerifyEmailActivity.class, started(VerifyEmailActivity.class));
        ActivityVerifyEmailBinding verify = ActivityVerifyEmailBinding.bind(content(verifying));
        // Before the link is opened, checking again shows a dialog naming the unverified address
        // and offering to resend.
        verify.loadingButton.performClick();
        DialogFragmentGaltaroBinding resend = dialog(verifying);
        assertEquals("rana.haddad@example.com is not verified yet. Open the link we sent to it, or have it sent again.", resend.textOne.getText().toString());
        resend.textThree.performClick();
        // The link is opened on the backend, outside the app, and the call reports true.
        assertTrue(BackendServer.openVerificationLink(RANA));
        // With the address now verified, the check goes on to ChangeEmailActivity and the verify
        // screen finishes.
        verify.materialButton.performClick();
        started(ChangeEmailActivity.class);
        assertTrue(verifying.isFinishing());
    }

    @Test
    public void signingInForPaymentsShowsTheStandInsRefusalThenSavesItsTokenAndGoesOn() {
        // This account has a verified e-mail but no payments session stored yet, so the e-mail row
        // opens the payments sign-in first.
        accountTab(KARIM, "2718").rowTwo.performClick();
        Intent intent = started(SignInForPaymentsActivity.class);
        SignInForPaymentsActivity signIn = open(SignInForPaymentsActivity.class, intent);
        ActivitySignInForPaymentsBinding form = ActivitySignInForPaymentsBinding.bind(content(signIn));
        // The e-mail field is prefilled with the account's address.
        assertEquals("karim.aziz@example.com", form.etEmail.getText().toString());
        // The password differs from the correct one only in letter case. The backend refuses it,
        // and the app shows the refusal's message in a dialog.
        form.etPassword.setText("karim#2024pay");
        form.submitBtn.performClick();
        DialogFragmentGaltaroBinding refused = dialog(signIn);
        assertEquals("The e-mail or password is not correct", refused.textOne.getText().toString());
        refused.textThree.performClick();
        // A refused sign-in stores no payments session.
        assertFalse(PaymentsHelper.isSignedInForPayments(preferences()));

        form.etPassword.setText(KARIM_PASSWORD);
        form.submitBtn.performClick();
        started(ChangeEmailActivity.class);
        // After the correct password, the sign-in goes on to ChangeEmailActivity, and a null from
        // next shows that no further screen was started.
        assertNull(next());
        // The expiry is stored as an absolute time in milliseconds. The window accepts a remaining
        // lifetime of 86,000,000 to 86,400,000 ms, which is a full 24 hours (86,400,000 ms) less
        // up to 400 seconds spent between saving and this line.
        long expiresIn = preferences().getLong("payment_token_expires_at", 0) - System.currentTimeMillis();
        assertTrue(expiresIn > 86_000_000L && expiresIn <= 86_400_000L);
        // A payments account that has just signed in holds no saved cards.
        assertEquals(0, standIn(KARIM + "/payment/cards").getAsJsonArray().size());
    }

    @Test
    public void savedCardsAreListedDeletedAndAddedAndTheStandInKeepsNoFullNumber() {
        logIn(LINA, "1618", "AE");
        // Signed in before the dashboard is built, so the cards row goes to card management
        // instead of the sign-in.
        signInForPayments("lina.fares@example.com", "Lina#2024pay");
        dashboard = Robolectric.buildActivity(DashboardActivity.class).setup();
        tab().rowSix.performClick();
        Intent manage = started(CardManagementActivity.class);
        CardManagementActivity cards = open(CardManagementActivity.class, manage);
        ActivityCardManagementBinding list = ActivityCardManagementBinding.bind(content(cards));
        RecyclerView rows = list.recyclerView;
        // The list loads asynchronously. Two rows come from this account's seeded cards, and the
        // first is the card ending 1111.
        await(() -> rows.getChildCount() == 2 ? true : null);
        assertEquals("Ending with 1111 08/30", text(rows.getChildAt(0), R.id.numberText) + " " + text(rows.getChildAt(0), R.id.expiryText));

        // Rows are deleted from the bottom up: first the card ending 4444, then the one ending
        // 1111. Each round waits until the list and the backend both hold one card fewer, so left
        // is 1 and then 0.
        for (String last4 : new String[]{"4444", "1111"}) {
            int left = rows.getChildCount() - 1;
            rows.getChildAt(left).findViewById(R.id.action_container).performClick();
            DialogFragmentGaltaroBinding confirm = dialog(cards);
            assertEquals("Do you want to delete the card ending with " + last4 + "?", confirm.textOne.getText().toString());
            confirm.textThree.performClick();
            await(() -> rows.getChildCount() == left && standIn(LINA + "/payment/cards").getAsJsonArray().size() == left ? true : null);
            assertEquals("Card deleted", ShadowToast.getTextOfLatestToast());
        }
        // With no cards left, the empty-state container is shown.
        assertEquals(View.VISIBLE, list.secondContainer.getVisibility());

        // firstContainer starts the add-card screen.
        list.firstContainer.performClick();
        Intent add = started(AddNewCardActivity.class);
        AddNewCardActivity adding = open(AddNewCardActivity.class, add);
        ActivityAddNewCardBinding form = ActivityAddNewCardBinding.bind(content(adding));
        // December, three years ahead, as MM/YY. The % 100 keeps the last two digits of the year
        // and %02d pads small values, so a remainder of 5 becomes 12/05.
        String expiry = String.format("12/%02d", (Calendar.getInstance().get(Calendar.YEAR) + 3) % 100);
        fill(form, "4242 4242 4242 4242", expiry);
        form.button.performClick();
        await(() -> adding.isFinishing() ? true : null);
        // Robolectric does not deliver activity results by itself, so receiveResult hands the add
        // screen's result to the card list, as onActivityResult would get it.
        shadowOf(cards).receiveResult(add, Activity.RESULT_OK, shadowOf(adding).getResultIntent());
        // The list refreshes to the one new card, and the empty state is hidden again.
        await(() -> rows.getChildCount() == 1 ? true : null);
        assertEquals("Ending with 4242 " + expiry, text(rows.getChildAt(0), R.id.numberText) + " " + text(rows.getChildAt(0), R.id.expiryText));
        assertEquals(View.GONE, list.secondContainer.getVisibility());

        JsonObject saved = standIn(LINA + "/payment/cards").getAsJsonArray().get(0).getAsJsonObject();
        // The stored record has only these six keys, so neither the full number nor the CVV is
        // kept. The expiry is kept as MMYY without the slash.
        assertEquals(Set.of("guid", "typeId", "type", "first6Digits", "last4Digits", "expiryDate"), new HashSet<>(saved.keySet()));
        assertEquals("Visa 424242 4242 " + expiry.replace("/", ""), saved.get("type").getAsString() + " " + saved.get("first6Digits").getAsString()
                + " " + saved.get("last4Digits").getAsString() + " " + saved.get("expiryDate").getAsString());
    }

    private static void fill(ActivityAddNewCardBinding form, String number, String expiry) {
        // Fills all four fields. Every field has text here, and fill asserts that the button is
        // then enabled even when the values are invalid, which the error test relies on.
        form.cardForm.getCardNumberEditText().setText(number);
        form.cardForm.getCardholderName().setText("Lina Fares");
        form.cardForm.getExpiryDate().setText(expiry);
        form.cardForm.getCvv().setText("123");
        assertTrue(form.button.isEnabled());
    }

    @Test
    public void theCardFormShowsItsInputErrorsAndSendsNothing() {
        logIn(KARIM, "2718", "AE");
        signInForPayments("karim.aziz@example.com", KARIM_PASSWORD);
        // The card list is built from an empty intent, without going through the dashboard.
        CardManagementActivity cards = open(CardManagementActivity.class, new Intent());
        ActivityCardManagementBinding.bind(content(cards)).firstContainer.performClick();
        AddNewCardActivity adding = open(AddNewCardActivity.class, started(AddNewCardActivity.class));
        ActivityAddNewCardBinding form = ActivityAddNewCardBinding.bind(content(adding));
        // The number fails the Luhn check, because changing the last digit of the valid 4242 test
        // number to 1 breaks its checksum. Month 13 is out of range.
        fill(form, "4242 4242 4242 4241", "13/30");
        form.button.performClick();

        // Both errors are listed in one dialog, one per line.
        assertEquals("Please check your card details:\nThe card number is not valid.\nThe expiry date is not valid.",
                dialog(adding).textOne.getText().toString());
        assertEquals(color(R.color.error_text), form.cardForm.getCardNumberEditText().getCurrentTextColor());
        assertFalse(adding.isFinishing());
        // The backend still has no cards, so invalid input sent nothing.
        assertEquals(0, standIn(KARIM + "/payment/cards").getAsJsonArray().size());
    }

    @Test
    public void anExpiredPaymentTokenSendsTheUserToSignInForPaymentsAgain() {
        logIn(KARIM, "2718", "AE");
        // The payments token is saved in the app, then marked expired on the backend.
        BackendServer.expire(signInForPayments("karim.aziz@example.com", KARIM_PASSWORD));
        dashboard = Robolectric.buildActivity(DashboardActivity.class).setup();
        tab().rowSix.performClick();
        CardManagementActivity cards = open(CardManagementActivity.class, started(CardManagementActivity.class));

        // The card list's request meets the expired token, so the list shows the session-expired
        // dialog.
        DialogFragmentGaltaroBinding expired = dialog(cards);
        assertEquals("Your payment session has expired. Please sign in again.", expired.textOne.getText().toString());
        expired.textThree.performClick();
        Intent signIn = started(SignInForPaymentsActivity.class);
        // Confirming opens the sign-in in CARDS_MANAGEMENT mode and finishes the card list.
        assertEquals(PaymentsHelper.PaymentsEnum.CARDS_MANAGEMENT, signIn.getSerializableExtra("payments_mode"));
        assertTrue(cards.isFinishing());
    }
}
