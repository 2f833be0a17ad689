/*
 * Takes the one-time code for a mobile login, checks it through the view model, stores the
 * returned tokens, and then sends the user to an email-capture screen, the active shipments screen
 * or the dashboard. onViewCreated sets things up in a fixed order (views, listeners, observers,
 * timer, arguments) and then starts a 60-second lock on the three resend buttons. Each resend path
 * (SMS, email, call) sets two flags that tell handleResendLogic which of the shared counters to
 * raise. Those counters then decide the enabled state, labels and lock icons in the timer, in the
 * network-error observer and in handleResendLogic itself. After a code is accepted, an account
 * whose country code is "SA" first fetches a localization token and a dummy telephone before
 * shipments and profile load; other countries load them at once.
 */
package net.galtaro.ui.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.google.android.material.button.MaterialButton;
import com.google.firebase.messaging.FirebaseMessaging;
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk;
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleInterface;

import java.util.List;
import java.util.Locale;
import java.util.Objects;

import net.galtaro.MainApplication;
import net.galtaro.R;
import net.galtaro.analytics.AnalyticsHelper;
import net.galtaro.client.Access;
import net.galtaro.client.MobileNumber;
import net.galtaro.client.livedata.ApiObserver;
import net.galtaro.helpers.BotVerificationHelper;
import net.galtaro.helpers.Clock;
import net.galtaro.helpers.Constants;
import net.galtaro.helpers.PaymentsHelper;
import net.galtaro.helpers.ViewHelper;
import net.galtaro.model.CountryModel;
import net.galtaro.model.ErrorCode;
import net.galtaro.model.ErrorData;
import net.galtaro.model.UserInfoResponse;
import net.galtaro.client.BaseApiResponse;
import net.galtaro.store.AccountStore;
import net.galtaro.ui.dashboard.DashboardActivity;
import net.galtaro.ui.dashboard.ui.account.email.AddEmailActivity;
import net.galtaro.ui.shipments.ActiveShipmentsActivity;
import net.galtaro.view.GaltaroDialog;
import net.galtaro.view.LoadingButton;

public class LoginVerifyPhoneFragment extends Fragment {
    /**
     * Argument keys written by newInstance and read back by parseArguments. The value behind
     * MOBILE_NUMBER is "select_number", so any other code reading this bundle must use the
     * constant, not a guessed literal.
     */
    public static final String SELECT_COUNTRY = "select_country";
    public static final String MOBILE_NUMBER = "select_number";
    private final String TAG = LoginVerifyPhoneFragment.class.getSimpleName();
    private LoadingButton btnProceed;
    private MaterialButton btnResendSms;
    private MaterialButton btnResendEmail;
    private MaterialButton btnCallMe;
    private AppCompatTextView tvVerifyMessage;
    private AppCompatTextView tvPhoneNumberOrEmail;
    private PinEntryEditText otpPinView;
    private CountDownTimer timer;
    private Clock clock;
    private LoginVerifyPhoneViewModel mViewModel;
    private AccountStore accountStore;
    /**
     * Successful resends per channel, raised only in handleResendLogic. The call and SMS channels
     * lock after one use and email after two; the timer, the error observer and the click handlers
     * all test these same thresholds.
     */
    private int smsCount = 0;
    private int emailCount = 0;
    private int callCount = 0;
    private MobileNumber phoneNumber;
    private CountryModel country;
    /**
     * Login type sent with updateProfile. It starts as phone, and the click listeners switch it to
     * email or back to phone before each resend, so the last channel chosen is the one reported
     * when the code is verified.
     */
    private String loginType = Constants.LoginType.PHONE.getValue();
    /**
     * Together these pick the counter handleResendLogic raises: smsClicked means SMS, emailClicked
     * means email, and both false means a call. Each resend handler sets them before its request
     * goes out.
     */
    private boolean smsClicked = true;
    private boolean emailClicked = false;

    /**
     * Both objects travel as Serializable arguments, so the fragment can rebuild them after the
     * system recreates it; parseArguments unpacks them once the view exists.
     */
    public static LoginVerifyPhoneFragment newInstance(
            MobileNumber mobileNumber, CountryModel country
    ) {
        LoginVerifyPhoneFragment fragment = new LoginVerifyPhoneFragment();
        Bundle args = new Bundle();
        args.putSerializable(SELECT_COUNTRY, country);
        args.putSerializable(MOBILE_NUMBER, mobileNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_verify_phone_login, container, false);
    }

    /**
     * The order is required. The listeners and observers touch views that initViews looks up, and
     * startCountDownTimer calls start on the timer built by initCountDownTimer. parseArguments
     * must run before any click, since every handler reads phoneNumber.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        initListeners();
        initObservers();
        initCountDownTimer();
        parseArguments();
        startCountDownTimer();
    }

    /**
     * Cancelling stops onTick and onFinish from firing after the fragment is gone. onFinish calls
     * requireContext and getString, which throw once the fragment is no longer attached.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null)
            timer.cancel();
    }

    /**
     * The store is built from the application-wide preferences; the cast requires the app's
     * Application class to be MainApplication.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        SharedPreferences pref = ((MainApplication) context.getApplicationContext()).getPreferences();
        accountStore = new AccountStore(pref);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * The clock stamps when a token was received. The view model is scoped to this fragment, so it
     * outlives view recreation, and the observers in initObservers reattach to the same LiveData.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clock = new Clock();
        mViewModel = new ViewModelProvider(this).get(LoginVerifyPhoneViewModel.class);
    }

    /**
     * The views are looked up by id in the inflated layout, and the PIN field takes focus so the
     * user can type the code straight away.
     */
    private void initViews(View view) {
        btnProceed = view.findViewById(R.id.loginSecPhoneVerifyBtnProceed);
        btnResendSms = view.findViewById(R.id.loginSecPhoneVerifyBtnResendSms);
        btnResendEmail = view.findViewById(R.id.loginSecPhoneVerifyBtnResendEmail);
        btnCallMe = view.findViewById(R.id.loginSecPhoneVerifyBtnCallMe);
        tvVerifyMessage = view.findViewById(R.id.tvVerifyMessage);
        tvPhoneNumberOrEmail = view.findViewById(R.id.tvPhoneNumberOrEmail);
        otpPinView = view.findViewById(R.id.pinView);
        otpPinView.focus();
    }

    /**
     * A code can be submitted three ways: the PIN view finishing entry, the IME Done action
     * (routed through Proceed), or a Proceed tap. All three end in verifyCode.
     */
    private void initListeners() {
        otpPinView.setOnPinEnteredListener(s -> verifyCode());
        otpPinView.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                btnProceed.performClick();
                return true;
            }
            return false;
        });
        otpPinView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Proceed is enabled only at exactly four characters: "123" leaves it disabled and
                // "1234" enables it. Clearing the field in verifyError disables it again through
                // this watcher.
                btnProceed.setEnabled(s.length() == 4);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        btnProceed.setOnClickListener(v -> verifyCode());

        // Each listener sets loginType before its handler runs, so a later verifyCode sends the
        // channel just chosen.
        btnResendSms.setOnClickListener(v -> {
            loginType = Constants.LoginType.PHONE.getValue();
            handleResendSmsButtonClick();
        });

        btnResendEmail.setOnClickListener(v -> {
            loginType = Constants.LoginType.EMAIL.getValue();
            ViewHelper.hideKeyboard(requireContext(), v);
            handleResendEmailButtonClick();
        });

        btnCallMe.setOnClickListener(v -> {
            loginType = Constants.LoginType.PHONE.getValue();
            handleCallMeButtonClick();
        });
    }

    /**
     * A one-minute countdown that ticks every 500 ms. The half-second step keeps the shown seconds
     * from skipping, because they come from truncating the remaining milliseconds.
     */
    private void initCountDownTimer() {
        timer = new CountDownTimer(60 * 1000, 500) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Example: 45300 ms left gives 45 seconds, 0 minutes and 45, shown as " (0:45)".
                // At the first tick, near 60000 ms, it reads " (1:00)".
                int secondsRemaining = (int) (millisUntilFinished / 1000);
                int minutesRemaining = secondsRemaining / 60;
                int secondsRemainingAdjusted = secondsRemaining % 60;
                // Ticks can arrive after detach, so nothing is drawn without a context.
                if (getContext() != null) {
                    String defaultTextSms = getString(R.string.resend_code_btn)
                            + String.format(Locale.US, " (%d:%02d)", minutesRemaining, secondsRemainingAdjusted);
                    String defaultTextCall = getString(R.string.call_me_btn)
                            + String.format(Locale.US, " (%d:%02d)", minutesRemaining, secondsRemainingAdjusted);
                    String defaultTextEmail = getString(R.string.resend_email_code_btn)
                            + String.format(Locale.US, " (%d:%02d)", minutesRemaining, secondsRemainingAdjusted);
                    // A button drops the countdown suffix once its channel has reached its label
                    // threshold: one call, or two SMS or email resends.
                    btnCallMe.setText(callCount >= 1
                            ? getContext().getString(R.string.call_me_btn)
                            : defaultTextCall);
                    btnResendSms.setText(smsCount >= 2
                            ? getContext().getString(R.string.resend_code_btn)
                            : defaultTextSms);
                    btnResendEmail.setText(emailCount >= 2
                            ? getContext().getString(R.string.resend_email_code_btn)
                            : defaultTextEmail);
                }
            }

            // When the countdown ends, all three buttons are first unlocked and relabelled, and
            // then any channel that is used up is locked again with a grey lock icon. The
            // thresholds are one call, one SMS and two emails.
            @Override
            public void onFinish() {
                btnResendSms.setEnabled(true);
                btnResendSms.setText(getString(R.string.resend_code_btn));
                btnCallMe.setEnabled(true);
                btnCallMe.setText(getString(R.string.call_me_btn));
                btnResendEmail.setEnabled(true);
                btnResendEmail.setText(getString(R.string.resend_email_code_btn));
                if (callCount >= 1) {
                    btnCallMe.setEnabled(false);
                    btnCallMe.setIcon(ContextCompat.getDrawable(requireContext(), R.drawable.ic_lock));
                    btnCallMe.setIconTint(ContextCompat.getColorStateList(requireContext(), R.color.colorGrey));
                }
                if (smsCount >= 1) {
                    btnResendSms.setEnabled(false);
                    btnResendSms.setIcon(ContextCompat.getDrawable(requireContext(), R.drawable.ic_lock));
                    btnResendSms.setIconTint(ContextCompat.getColorStateList(requireContext(), R.color.colorGrey));
                }
                if (emailCount >= 2) {
                    btnResendEmail.setEnabled(false);
                    btnResendEmail.setIcon(ContextCompat.getDrawable(requireContext(), R.drawable.ic_lock));
                    btnResendEmail.setIconTint(ContextCompat.getColorStateList(requireContext(), R.color.colorGrey));
                }
            }
        };
    }

    /**
     * Errors from getResult clear the PIN and show a dialog. Errors from getVerifyState show a
     * dialog as well, and on a network error they also reapply the channel locks.
     */
    private void initObservers() {
        mViewModel.getResult().observe(getViewLifecycleOwner(), this::verifyError);
        mViewModel.getVerifyState().observe(getViewLifecycleOwner(), data -> {
            btnProceed.stopLoading();
            ViewHelper.showErrorDialog(requireContext(), data);
            // Only NETWORK errors re-lock used channels and may switch to the limit-reached
            // layout; other error codes just show the dialog and leave the buttons as they were.
            if (data.getErrorCode() == ErrorCode.NETWORK) {
                if (callCount >= 1) {
                    btnCallMe.setEnabled(false);
                    btnCallMe.setIcon(ContextCompat.getDrawable(requireContext(), R.drawable.ic_lock));
                    btnCallMe.setIconTint(ContextCompat.getColorStateList(requireContext(), R.color.colorGrey));
                }
                if (smsCount >= 1) {
                    btnResendSms.setEnabled(false);
                    btnResendSms.setIcon(ContextCompat.getDrawable(requireContext(), R.drawable.ic_lock));
                    btnResendSms.setIconTint(ContextCompat.getColorStateList(requireContext(), R.color.colorGrey));
                }
                if (emailCount >= 2) {
                    btnResendEmail.setEnabled(false);
                    btnResendEmail.setIcon(ContextCompat.getDrawable(requireContext(), R.drawable.ic_lock));
                    btnResendEmail.setIconTint(ContextCompat.getColorStateList(requireContext(), R.color.colorGrey));
                }

                /*
                 * all resend options used: show only the send code button
                 * */
                if (smsCount >= 1 && callCount >= 1 && emailCount >= 2) {
                    // Once every channel is used up, a single SMS button remains, relabelled as
                    // the send-code button and without its lock icon.
                    btnResendEmail.setVisibility(View.GONE);
                    btnCallMe.setVisibility(View.GONE);
                    btnResendSms.setVisibility(View.VISIBLE);
                    btnResendSms.setText(R.string.send_otp_btn);
                    btnResendSms.setEnabled(true);
                    btnResendSms.setIcon(null);
                    tvVerifyMessage.setText(R.string.auth_phone_verify_create_limit_reached_subtitle);
                }
            }
        });
    }

    /**
     * Reads the entered code, shows loading on Proceed, and asks the view model to update the
     * profile using the formatted number, the code, the email and the current loginType.
     * requireNonNull throws if the field has no text object.
     */
    private void verifyCode() {
        String code = Objects.requireNonNull(otpPinView.getText()).toString();
        btnProceed.startLoading();

        LiveData<Access> access = mViewModel.updateProfile(
                phoneNumber.getFormattedPhoneNumber(), code,
                phoneNumber.getEmailAddress(), loginType
        );
        // The repository answers every try into the same LiveData, so one observer serves them all.
        access.removeObservers(getViewLifecycleOwner());
        // A successful Access response goes on to the overload below, which stores the tokens and
        // moves on.
        access.observe(getViewLifecycleOwner(), accessResponse -> {
            verifyCode(accessResponse);
        });
    }

    /**
     * Clearing the PIN disables Proceed through the text watcher (length 0 is not 4), so the user
     * must enter a new code.
     */
    private void verifyError(ErrorData data) {
        btnProceed.stopLoading();
        otpPinView.setText("");
        ViewHelper.showErrorDialog(requireContext(), data);
    }

    /**
     * Stores the new session and then picks the post-login route. The preferences and accountStore
     * are written before the token fetch is started, because the FCM callback reads the mobile
     * number back from accountStore.
     */
    private void verifyCode(Access accessResponse) {
        SharedPreferences.Editor editor = Objects.requireNonNull(MainApplication.instance).getPreferences().edit();
        editor.putString("access_token", accessResponse.getAccessToken());
        editor.putString("refresh_token", accessResponse.getRefreshToken());
        editor.putLong("access_token_expires_in", accessResponse.getExpiresIn());
        // The start time is saved next to the token's lifetime value, so both come from the same
        // response moment.
        editor.putLong("access_token_start", clock.currentTimeMillis());
        // apply writes in the background, and the flow does not wait for it before going on.
        editor.apply();
        accountStore.setMobileNumber(phoneNumber.getFormattedPhoneNumber());
        accountStore.setCountry(country.getIso3LetterCode());
        accountStore.setCountryIso2(country.getIso2LetterCode());

        // Fetch the FCM registration token
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {

            // If fetching the token fails, it is only logged: no push channel is added and no
            // token is stored, but the login goes on, since the routing below runs outside this
            // callback.
            if (!task.isSuccessful()) {
                Log.e(TAG, "Fetching FCM registration token failed", task.getException());
                return;
            }
            String token = task.getResult();

            // The push channel is keyed by the mobile number saved above.
            Objects.requireNonNull(MainApplication.pubnubClient).addPushChannel(accountStore.getMobileNumber(), token);

            // Stored locally so it can be handed to the push module later
            accountStore.setGcmToken(token);
        });

        // Routing starts at once and does not wait for the FCM token; the "SA" check ignores case.
        if ((country.getIso2LetterCode()).equalsIgnoreCase("SA"))
            localizationAuthLogin();
        else getUserShipmentsAndProfileInfo();
    }

    /**
     * Fetches a localization token for the formatted number. On success it saves the three
     * localization values and goes on to getDummyTelephone; on error it skips straight to loading
     * shipments, so both outcomes end in getUserShipmentsAndProfileInfo.
     */
    private void localizationAuthLogin() {
        mViewModel.getByText(phoneNumber.getFormattedPhoneNumber()).observe(getViewLifecycleOwner(),
                new ApiObserver<>(new ApiObserver.ChangeListener<Access>() {
                    @Override
                    public void onSuccess(Access data) {
                        SharedPreferences.Editor editor =
                                Objects.requireNonNull(MainApplication.instance).getPreferences().edit();
                        editor.putString("localization_access_token", data.getAccessToken());
                        editor.putLong("localization_access_token_expires_in", data.getExpiresIn());
                        editor.putString("localization_refresh_token", data.getRefreshToken());
                        editor.apply();
                        getDummyTelephone();
                    }

                    @Override
                    public void onError(ErrorData data) {
                        getUserShipmentsAndProfileInfo();
                    }
                }));
    }

    /**
     * Asks for a dummy telephone for the number and stores it in accountStore. Success and error
     * both continue to shipment and profile loading, so a failure here never blocks the login.
     */
    private void getDummyTelephone() {
        mViewModel.getByKey(phoneNumber.getFormattedPhoneNumber()).observe(getViewLifecycleOwner(),
                new ApiObserver<>(new ApiObserver.ChangeListener<BaseApiResponse<String>>() {
                    @Override
                    public void onSuccess(BaseApiResponse<String> data) {
                        Log.e(LoginVerifyPhoneFragment.class.getSimpleName(), "Dummy Telephone : "+data.getData());
                        // TextUtils.isEmpty treats null as empty, so a missing value is stored as
                        // "" rather than null.
                        accountStore.setDummyPhoneNumber(!TextUtils.isEmpty(data.getData()) ? data.getData() : "");
                        getUserShipmentsAndProfileInfo();
                    }

                    @Override
                    public void onError(ErrorData data) {
                        getUserShipmentsAndProfileInfo();
                    }
                }));

    }

    /**
     * Loads shipments and then the account, and picks the destination. The shipments observer uses
     * the fragment itself as owner and removes itself after its first value, so routing runs once
     * per call even if the LiveData emits again.
     */
    private void getUserShipmentsAndProfileInfo() {
        LiveData<? extends List<?>> shipmentResult = mViewModel.loadShipments();
        shipmentResult.observe(LoginVerifyPhoneFragment.this, shipmentsArray -> {
            AnalyticsHelper.logEvent("success_mobile_login");
            btnProceed.stopLoading();
            mViewModel.getAccount().observe(getViewLifecycleOwner(), response -> {
                // Example: a guid "ab12" becomes the profile id "{AB12}". The push module then
                // receives whatever GCM token accountStore holds at that moment.
                SFMCSdk.requestSdk(sdk -> {
                    sdk.getIdentity().setProfileId(
                            "{" + response.getGuid().toUpperCase() + "}"
                    );
                    sdk.mp(pushModule -> applyPushToken(pushModule));
                });
                // Email capture is shown only when there is no promo agreement, email capture is
                // not NONE, and the view model reports the account loaded. Example: NONE, a
                // non-NONE capture level, loaded and two shipments opens AddEmailActivity with
                // EMAIL_ACTIVE_SHIPMENTS; with zero shipments it passes EMAIL_DASHBOARD instead.
                if ((
                        response.getPromoAgreement() == UserInfoResponse.PromoAgreementEnum.NONE
                ) && (
                        response.getEmailCaptureLevel() != UserInfoResponse.EmailCaptureLevel.NONE
                ) && (
                        mViewModel.isAccountLoaded()
                )) {
                    if (!shipmentsArray.isEmpty()) {
                        // NEW_TASK with CLEAR_TASK empties the back stack, so Back cannot return
                        // to this login screen.
                        startActivity(
                                AddEmailActivity.createIntentWithPromoAgreement(
                                        requireContext(), PaymentsHelper.PaymentsEnum.EMAIL_ACTIVE_SHIPMENTS, true
                                ).setFlags(
                                        Intent.FLAG_ACTIVITY_NEW_TASK |
                                        Intent.FLAG_ACTIVITY_CLEAR_TASK
                                )
                        );
                    } else {
                        startActivity(
                                AddEmailActivity.createIntentWithPromoAgreement(
                                        requireContext(), PaymentsHelper.PaymentsEnum.EMAIL_DASHBOARD, true
                                ).setFlags(
                                        Intent.FLAG_ACTIVITY_NEW_TASK |
                                                Intent.FLAG_ACTIVITY_CLEAR_TASK
                                )
                        );
                    }
                } else if (!shipmentsArray.isEmpty())
                    navigateToMap();
                else
                    navigateToDashboard();
            });
            shipmentResult.removeObservers(LoginVerifyPhoneFragment.this);
        });
        // Any value emitted by getShipments stops loading and sends the user to the dashboard,
        // without the profile and push setup done on the success path.
        mViewModel.getShipments().observe(LoginVerifyPhoneFragment.this, error -> {
            btnProceed.stopLoading();
            navigateToDashboard();
        });
    }

    /**
     * Clears the task and also finishes the host activity; the null check covers a fragment that
     * has already detached.
     */
    private void navigateToDashboard() {
        Intent intent = new Intent(getContext(), DashboardActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);

        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * After one SMS resend only an info dialog appears. It offers the website button once email is
     * used up or a call has been made; otherwise it shows OK alone.
     */
    private void handleResendSmsButtonClick() {
        AnalyticsHelper.logEvent("resend_sms");
        if (smsCount >= 1) {
            if (emailCount < 2 && callCount < 1) {
                GaltaroDialog.showMaterialDialog(
                        getActivity(), getString(R.string.info),
                        getString(R.string.auth_phone_dashboard_resendCodeError),
                        getString(R.string.dialog_ok), null, R.string.galtaro_url
                );
            } else {
                GaltaroDialog.showMaterialDialog(
                        getActivity(), getString(R.string.info),
                        getString(R.string.auth_phone_dashboard_resendCodeError),
                        getString(R.string.dialog_ok), getString(R.string.login_screen_galtaro_website_btn),
                        R.string.galtaro_url
                );
            }
        } else { // Send the code again by SMS
            // The flags are set before the request, so handleResendLogic raises smsCount when the
            // answer comes back.
            smsClicked = true;
            emailClicked = false;
            btnProceed.startLoading();
            tvVerifyMessage.setText(R.string.auth_phone_verify_create_subtitle);
            // The SMS path has two parts: getSecondState yields a token that triggers bot
            // verification and then verifyCode, while the getNumberInfo result updates the
            // counters and buttons.
            mViewModel.getSecondState().observe(getViewLifecycleOwner(), token -> reCaptchaSMSCallBack(token));
            mViewModel.getNumberInfo(phoneNumber).observe(getViewLifecycleOwner(), number -> {
                handleResendLogic(number);
            });
        }
    }

    /**
     * The bot token is stored on phoneNumber before the view model call so that it travels with
     * the request; a null token shows the failure dialog instead.
     */
    private void reCaptchaSMSCallBack(String token) {
        BotVerificationHelper.verify(requireActivity(), new BotVerificationHelper.OnVerifyListener() {
            @Override
            public void onTokenReceived(String botToken) {
                // No request is sent without a bot token; the user is told the code was not sent.
                if (botToken != null) {
                    phoneNumber.setBotToken(botToken);
                    mViewModel.verifyCode(phoneNumber, token);
                } else botVerificationFailed();
            }

            @Override
            public void onVerifyError(Exception e) {
                botVerificationFailed();
            }
        });
    }

    /**
     * Bot callbacks can arrive after detach; returning early when there is no context keeps
     * requireContext below from throwing.
     */
    private void botVerificationFailed() {
        if (getContext() == null) return;
        btnProceed.stopLoading();
        ViewHelper.showErrorDialog(requireContext(), new ErrorData(ErrorCode.TRY_AGAIN_LATER));
    }

    /**
     * Email allows two resends. If the number has no email address, the signup sheet is shown and
     * nothing is sent, so no counter changes.
     */
    private void handleResendEmailButtonClick() {
        AnalyticsHelper.logEvent("resend_email");
        if (emailCount >= 2)
            GaltaroDialog.showMaterialDialog(
                    getActivity(), getString(R.string.info),
                    getString(R.string.auth_phone_dashboard_resendCodeError),
                    getString(R.string.dialog_ok), null, R.string.galtaro_url
            );
        else { // Send the code by email
            smsClicked = false;
            emailClicked = true;
            if (TextUtils.isEmpty(phoneNumber.getEmailAddress())) {
                showSignupBottomSheetDialog();
            } else {
                tvVerifyMessage.setText(R.string.auth_phone_verify_create_email_subtitle);
                btnProceed.startLoading();
                mViewModel.getNumberDetails(phoneNumber).observe(getViewLifecycleOwner(), number -> {
                    handleResendLogic(number);
                });
            }
        }
    }

    /**
     * A call is allowed once. Clearing both flags makes handleResendLogic count a call.
     * getFirstState supplies the token that leads to bot verification and sendCode.
     */
    private void handleCallMeButtonClick() {
        AnalyticsHelper.logEvent("call_me");
        if (callCount >= 1)
            GaltaroDialog.showMaterialDialog(
                    getActivity(), getString(R.string.info),
                    getString(R.string.auth_phone_dashboard_resendCodeError),
                    getString(R.string.dialog_ok), null, R.string.galtaro_url
            );
        else {
            smsClicked = false;
            emailClicked = false;
            tvVerifyMessage.setText(R.string.auth_phone_verify_create_call_subtitle);
            btnProceed.startLoading();
            mViewModel.getFirstState().observe(this.getViewLifecycleOwner(), token -> reCaptchaPhoneCallBack(token));
            mViewModel.getNumberStatus(phoneNumber).observe(getViewLifecycleOwner(), number -> {
                handleResendLogic(number);
            });
        }
    }

    /**
     * This mirrors the SMS path but ends in sendCode; a null token or an error shows the failure
     * dialog.
     */
    private void reCaptchaPhoneCallBack(String token) {
        BotVerificationHelper.verify(requireActivity(), new BotVerificationHelper.OnVerifyListener() {
            @Override
            public void onTokenReceived(String botToken) {
                if (botToken != null) {
                    phoneNumber.setBotToken(botToken);
                    mViewModel.sendCode(phoneNumber, token);
                } else botVerificationFailed();
            }

            @Override
            public void onVerifyError(Exception e) {
                botVerificationFailed();
            }
        });
    }

    /**
     * Raises the counter chosen by the flags and shows the number or email the code went to, then
     * re-locks used channels. Example: the first SMS resend makes smsCount 1, which hides the SMS
     * button, shows Call me and restarts the timer, and that disables all three for another
     * minute.
     */
    private void handleResendLogic(MobileNumber result) {
        btnProceed.stopLoading();
        if (smsClicked) {
            smsCount++;
            tvPhoneNumberOrEmail.setText(phoneNumber.getFormattedPhoneNumber());
        } else if (emailClicked) {
            emailCount++;
            tvPhoneNumberOrEmail.setText(phoneNumber.getEmailAddress());
        } else {
            callCount++;
            tvPhoneNumberOrEmail.setText(phoneNumber.getFormattedPhoneNumber());
        }
        btnResendSms.setEnabled(smsCount >= 1);
        btnResendEmail.setEnabled(emailCount >= 2);
        btnCallMe.setEnabled(callCount >= 1);
        if (callCount >= 1) {
            btnCallMe.setEnabled(false);
            btnCallMe.setIcon(ContextCompat.getDrawable(requireContext(), R.drawable.ic_lock));
            btnCallMe.setIconTint(ContextCompat.getColorStateList(requireContext(), R.color.colorGrey));
        }
        if (smsCount >= 1) {
            btnCallMe.setVisibility(View.VISIBLE);
            btnResendSms.setVisibility(View.GONE);
        }
        if (emailCount >= 2) {
            btnResendEmail.setEnabled(false);
            btnResendEmail.setIcon(ContextCompat.getDrawable(requireContext(), R.drawable.ic_lock));
            btnResendEmail.setIconTint(ContextCompat.getColorStateList(requireContext(), R.color.colorGrey));
        }

        /*
        * all resend options used: show only the send code button
        * */
        if (smsCount >= 1 && callCount >= 1 && emailCount >= 2) {
            btnResendEmail.setVisibility(View.GONE);
            btnCallMe.setVisibility(View.GONE);
            btnResendSms.setVisibility(View.VISIBLE);
            btnResendSms.setText(R.string.send_otp_btn);
            btnResendSms.setEnabled(true);
            btnResendSms.setIcon(null);
            tvVerifyMessage.setText(R.string.auth_phone_verify_create_limit_reached_subtitle);
        } else startCountDownTimer();
    }

    /**
     * The three buttons stay disabled until onFinish unlocks whichever are not used up.
     */
    private void startCountDownTimer() {
        btnCallMe.setEnabled(false);
        btnResendSms.setEnabled(false);
        btnResendEmail.setEnabled(false);
        timer.start();
    }

    /**
     * phoneNumber and country come only from the arguments, so the fragment must be created
     * through newInstance; without arguments they stay null for every later handler.
     */
    private void parseArguments() {
        if (getArguments() != null) {
            phoneNumber = (MobileNumber) getArguments().getSerializable(MOBILE_NUMBER);
            country = (CountryModel) getArguments().getSerializable(SELECT_COUNTRY);
            tvPhoneNumberOrEmail.setText(phoneNumber.getFormattedPhoneNumber());
        }
    }

    /**
     * The sheet cannot be cancelled, so one of its two buttons must close it. Sign-up only
     * dismisses it, while login opens the website and then triggers back navigation from this
     * screen.
     */
    private void showSignupBottomSheetDialog() {
        SignupBottomDialog bottomSheetDialog = new SignupBottomDialog();
        bottomSheetDialog.setCancelable(false);
        bottomSheetDialog.show(getChildFragmentManager(), "SignupBottomDialog");
        bottomSheetDialog.setOnClickListener(new SignupBottomDialog.OnClickListener() {
            @Override
            public void onSignUpClicked() {
                bottomSheetDialog.dismiss();
            }

            @Override
            public void onLoginClicked() {
                bottomSheetDialog.dismiss();
                navigateToGaltaroWebsite();
                requireActivity().onBackPressed();
            }
        });
    }

    private void navigateToGaltaroWebsite() {
        ViewHelper.openUrlInCustomTab(requireContext(), getString(R.string.login_screen_galtaro_website_link));
    }

    /**
     * Like navigateToDashboard, but it opens the active shipments screen, again clearing the task
     * and finishing the host.
     */
    private void navigateToMap() {
        Intent intent = new Intent(getContext(), ActiveShipmentsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);

        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Hands the push module the token saved by the FCM callback in verifyCode, reading whatever
     * value accountStore holds when the SDK calls back.
     */
    void applyPushToken(PushModuleInterface pushModule) {
        pushModule.getPushMessageManager().setPushToken(accountStore.getGcmToken());
    }
}
