/*
 * Collects an email address, or only a consent choice when promo mode is on and an email is
 * already stored, then sends it through ChangeEmailViewModel and moves on to the screen chosen by
 * the payments mode. onCreate reads the Intent extras, lets updateEmailState set up the promo
 * widgets, and wires loadingButton. With promo mode on and a cached email, a click calls
 * saveEmail, which updates the profile agreement. Otherwise a click calls showConfirmDialog, which
 * validates the fields and calls addEmail. Both success paths end in navigateByPaymentsMode, which
 * always finishes the activity. Errors from the view model stop the loading state and show a
 * dialog.
 */
package net.galtaro.ui.dashboard.ui.account.email;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.Patterns;
import android.view.View;
import android.widget.CompoundButton;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;

import net.galtaro.BaseAppCompatActivity;
import net.galtaro.analytics.AnalyticsHelper;
import net.galtaro.databinding.ActivityAddEmailBinding;
import net.galtaro.helpers.PaymentsHelper;
import net.galtaro.helpers.StringHelper;
import net.galtaro.helpers.ViewHelper;
import net.galtaro.model.AddEmailModel;
import net.galtaro.model.ErrorData;
import net.galtaro.model.PaymentToken;
import net.galtaro.model.UserInfoResponse;
import net.galtaro.ui.dashboard.DashboardActivity;
import net.galtaro.ui.dashboard.ui.account.cardmanagement.CardManagementActivity;
import net.galtaro.ui.payment.shipments.PayableShipmentsActivity;
import net.galtaro.ui.shipments.ActiveShipmentsActivity;
import net.galtaro.view.GaltaroDialog;
import net.galtaro.view.OnSingleClickListener;

import org.xms.R;

public class AddEmailActivity extends BaseAppCompatActivity {
    private ChangeEmailViewModel viewModel;
    /**
     * Used when the caller passes no "payments_mode" extra; it decides where
     * navigateByPaymentsMode goes after success.
     */
    private PaymentsHelper.PaymentsEnum paymentsMode = PaymentsHelper.PaymentsEnum.SHIPMENTS_PAYMENT;
    /**
     * Raw list read from the "selected_shipment_id" extra, which only createIntentWithShipments
     * puts in. It matters only for the SHIPMENT_DETAILS and MAP_SHIPMENTS_PAYMENT modes, where it
     * is passed on to PayableShipmentsActivity.
     */
    private ArrayList selectedShipmentIds = new ArrayList();
    private ActivityAddEmailBinding binding;
    /**
     * Set only from the "email_promo_agreement" extra. When true, updateEmailState shows the
     * consent widgets and an agreement value is added to every request.
     */
    private boolean promoAgreement = false;
    /**
     * Runs validateInputs first, so the dialog never opens with invalid fields; the confirm
     * message embeds the text of passwordInput and is rendered as HTML.
     */
    private void showConfirmDialog(View view) {
        if (!validateInputs()) {
            return;
        }

        GaltaroDialog.showOkCancelDialog(this,
                Html.fromHtml(String.format(getString(net.galtaro.R.string.add_email_confirm_message), binding.passwordInput.getText().toString())),
                getString(net.galtaro.R.string.add_email_confirm_title), getString(net.galtaro.R.string.confirm),
                getString(net.galtaro.R.string.cancel), new GaltaroDialog.OKListener() {


                    @Override
                    public void onPositive() {
                        // Loading starts only after the user confirms. The result observer or the
                        // error observer in onCreate stops it again.
                        binding.loadingButton.startLoading();
                        // Only passwordInput is trimmed. confirmInput and emailInput are sent
                        // exactly as typed, matching the untrimmed comparison in validateInputs.
                        AddEmailModel model = new AddEmailModel(binding.passwordInput.getText().toString().trim(), binding.confirmInput.getText().toString(), binding.emailInput.getText().toString());
                        if (promoAgreement){
                            // A checked firstCheckBox sends 1 and anything else sends 2, the same
                            // mapping saveEmail uses.
                            model.setPromoAgreement(binding.firstCheckBox.isChecked()?1:2);
                        }
                        viewModel.addEmail(model).observe(AddEmailActivity.this,(paymentToken) -> {
                            // The LiveData value is cast to PaymentToken and stored before moving
                            // on, so the next screen can use the new token.
                            PaymentsHelper.saveToken((PaymentToken) paymentToken);
                            navigateByPaymentsMode(paymentsMode);
                            binding.loadingButton.stopLoading();
                        });
                    }

                    @Override
                    public void onNegative() {

                    }
                });

    }
    /**
     * Only this factory carries the shipment id list. The other two leave selectedShipmentIds as
     * an empty list.
     */
    public static Intent createIntentWithShipments(Context context,ArrayList selected_shipment_id,
                                                   PaymentsHelper.PaymentsEnum paymentsEnum) {
        Intent intent = new Intent(context, AddEmailActivity.class);
        intent.putExtra("payments_mode", paymentsEnum);
        intent.putExtra("selected_shipment_id", selected_shipment_id);
        return intent;
    }
    public static Intent createIntent(Context context,PaymentsHelper.PaymentsEnum paymentsEnum) {
        Intent intent = new Intent(context, AddEmailActivity.class);
        intent.putExtra("payments_mode",paymentsEnum);
        return intent;
    }
    /**
     * Adds the promo flag. Without it, onCreate keeps promoAgreement false and the consent widgets
     * stay in their layout state.
     */
    public static Intent createIntentWithPromoAgreement(Context context, PaymentsHelper.PaymentsEnum paymentsEnum,boolean promoAgreement){
        Intent intent = new Intent(context, AddEmailActivity.class);
        intent.putExtra("payments_mode",paymentsEnum);
        intent.putExtra("email_promo_agreement",promoAgreement);
        return intent;
    }
    /**
     * Every path ends in finish(). Modes not listed, and PICKUPS_PAYMENT and COURIER_TIPS, start
     * nothing, so control returns to the caller; those two also hand back RESULT_OK.
     */
    private void navigateByPaymentsMode(PaymentsHelper.PaymentsEnum paymentsEnum) {
        switch (paymentsEnum){
            case SHIPMENTS_PAYMENT:
            case CONTACTLESS:
                startActivity(PayableShipmentsActivity.createIntentForMode(this,paymentsEnum));
                break;
            case CARDS_MANAGEMENT:
                Intent intent = new Intent(AddEmailActivity.this, CardManagementActivity.class);
                startActivity(intent);
                break;
            case CHANGE_EMAIL:
                startActivity(ChangeEmailActivity.createIntent(this));
                break;
            case PICKUPS_PAYMENT:
            case COURIER_TIPS:
                setResult(RESULT_OK);
                break;
            case SHIPMENT_DETAILS:
            case MAP_SHIPMENTS_PAYMENT:
                startActivity(PayableShipmentsActivity.createIntentForShipments(this,selectedShipmentIds));
                break;
            case EMAIL_ACTIVE_SHIPMENTS:
                startActivity(new Intent(this, ActiveShipmentsActivity.class));
                break;
            case EMAIL_DASHBOARD:
                startActivity(new Intent(this, DashboardActivity.class));
                break;
        }
        finish();
    }
    /**
     * Shows passwordValidator only while confirmInput has focus, since that is the listener it is
     * attached to in onCreate.
     */
    private void onEmailFocusChange(View v, boolean hasFocus) {
        binding.passwordValidator.setVisibility(hasFocus?View.VISIBLE:View.GONE);
    }
    /**
     * Success callback of updatePromoAgreement. The LiveData value is ignored, and the event is
     * logged after navigation has already called finish().
     */
    private void onPromoCaptured(Void Void) {
        navigateByPaymentsMode(paymentsMode);
        AnalyticsHelper.logEvent("email_promo_success_capture");
    }
    /**
     * Called by the skip button and by the "send later" choice of the error dialog, which passes a
     * null view. It stores the skip time before navigating.
     */
    private void skipEmailPromo(View v) {
        AnalyticsHelper.logEvent("skip_email_promo_capture");
        viewModel.recordEmailSkip();
        navigateByPaymentsMode(paymentsMode);
    }
    /**
     * Tapping secondCard toggles secondCheckBox, which triggers onAgreementChecked. Tapping
     * firstCard toggles firstCheckBox the same way.
     */
    private void clickAgreementCheckbox(View v) {
        binding.secondCheckBox.performClick();
    }
    private void clickDeclineCheckbox(View v) {
        binding.firstCheckBox.performClick();
    }
    /**
     * Keeps the submit button usable only while secondCheckBox is checked. updateEmailState
     * disables it first, so in promo mode nothing can be sent until it is ticked.
     */
    private void onAgreementChecked(CompoundButton buttonView, boolean isChecked) {
        binding.loadingButton.setEnabled(isChecked);
    }
    /**
     * Promo-only path for users who already have an email. It disables the skip button so the user
     * cannot skip while the request runs, and the error observer enables it again.
     */
    private void saveEmail(View v) {
        binding.loadingButton.startLoading();
        binding.button.setEnabled(false);
        viewModel.updatePromoAgreement(binding.firstCheckBox.isChecked()?1:2).observe(this,result -> onPromoCaptured((Void) result));
    }
    /**
     * Does nothing unless promoAgreement is true. In that case userInfoResponse must not be null,
     * since it is read unconditionally.
     */
    private void updateEmailState(boolean promoAgreement,UserInfoResponse userInfoResponse) {
        if (promoAgreement){
            binding.secondContainer.setVisibility(View.VISIBLE);
            binding.fourthContainer.setVisibility(View.VISIBLE);
            binding.labelText.setVisibility(View.VISIBLE);
            binding.loadingButton.setEnabled(false);
            binding.secondCard.setOnClickListener(this::clickAgreementCheckbox);
            binding.firstCard.setOnClickListener(this::clickDeclineCheckbox);
            binding.secondCheckBox.setOnCheckedChangeListener(this::onAgreementChecked);
            // With FORCE_CAPTURE the skip button is hidden, so the user can only leave by
            // submitting or by navigating back.
            if (userInfoResponse.getEmailCaptureLevel() == UserInfoResponse.EmailCaptureLevel.FORCE_CAPTURE){
                binding.button.setVisibility(View.GONE);
            }else {
                binding.button.setVisibility(View.VISIBLE);
                binding.button.setOnClickListener(this::skipEmailPromo);

            }
            // An existing, non-empty email is shown in passwordInput and locked, so onCreate's
            // click handler takes the saveEmail route instead of validation.
            if (userInfoResponse.getEmail() != null && !userInfoResponse.getEmail().isEmpty()) {
                binding.thirdContainer.setVisibility(View.GONE);
                binding.firstContainer.setVisibility(View.GONE);
                binding.passwordInput.setText(userInfoResponse.getEmail());
                binding.passwordInput.setEnabled(false);
                binding.logoToolbar.setTitle(net.galtaro.R.string.privacy_promo_title);
                binding.labelText.setText(getString(net.galtaro.R.string.title_promo_label));
                // Hides the keyboard one second after setup, using a Handler on the current
                // thread's looper.
                new Handler().postDelayed(new Runnable(){
                    public void run(){
                        ViewHelper.hideKeyboard(AddEmailActivity.this,binding.getRoot());
                    }
                }, 1000);
                AnalyticsHelper.logActivityScreenView(this, "screen_capture_existing_email_promo");
            }else {
                binding.thirdContainer.setVisibility(View.VISIBLE);
                binding.firstContainer.setVisibility(View.VISIBLE);
                binding.labelText.setText(getString(net.galtaro.R.string.hint_email_needed));
                binding.logoToolbar.setTitle(net.galtaro.R.string.add_email_title);
                AnalyticsHelper.logActivityScreenView(this, "screen_capture_new_email_promo");
            }
        }
    }
    /**
     * Checks run in a fixed order and stop at the first failure, which sets an error on the
     * failing field and focuses it. For example, "   " passes the empty check because it is not
     * trimmed, but then fails the pattern because the trimmed "" does not match. "user@host" fails
     * too, because Patterns.EMAIL_ADDRESS needs a dot in the domain.
     */
    private boolean validateInputs() {
        // Check if passwordInput is empty
        if (binding.passwordInput.getText().toString().isEmpty()) {
            binding.passwordInput.setError(getString(net.galtaro.R.string.fieldRequired));
            binding.passwordInput.requestFocus();
            return false;
        }
        // Check if passwordInput matches the email pattern
        else if (!Patterns.EMAIL_ADDRESS.matcher(binding.passwordInput.getText().toString().trim()).matches()) {
            binding.passwordInput.setError(getString(net.galtaro.R.string.valid_email));
            binding.passwordInput.requestFocus();
            return false;
        }
        // Check if confirmInput is empty
        else if (binding.confirmInput.getText().toString().isEmpty()) {
            binding.confirmInput.setError(getString(net.galtaro.R.string.fieldRequired));
            binding.confirmInput.requestFocus();
            return false;
        }
        // Check if confirmInput matches emailInput
        else if (!binding.confirmInput.getText().toString().equals(binding.emailInput.getText().toString())) {
            binding.emailInput.setError(getString(net.galtaro.R.string.passwords_not_match));
            binding.emailInput.requestFocus();
            return false;
        }
        // All validations passed
        else {
            return true;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAddEmailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        viewModel = new ViewModelProvider(this).get(ChangeEmailViewModel.class);
        // Each extra is read only if present, so missing keys keep the field defaults declared
        // above.
        if (getIntent() != null) {
            if (getIntent().hasExtra("payments_mode")) {
                paymentsMode = (PaymentsHelper.PaymentsEnum) getIntent().getSerializableExtra("payments_mode");
            }
            if (getIntent().hasExtra("selected_shipment_id")) {
                selectedShipmentIds = (ArrayList) getIntent().getSerializableExtra("selected_shipment_id");
            }
            if (getIntent().hasExtra("email_promo_agreement")){
                promoAgreement = getIntent().getBooleanExtra("email_promo_agreement",false);
            }
        }
        // Uses the cached user info from AccountStore, with no network call, so the screen can be
        // laid out right away.
        updateEmailState(promoAgreement,viewModel.getCachedUserInfo());
        binding.loadingButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The cached info is read again on every click. A user with no stored email is
                // routed to the full add-email flow, even in promo mode.
                if (promoAgreement && viewModel.getCachedUserInfo().getEmail() != null
                        && !viewModel.getCachedUserInfo().getEmail().isEmpty())
                    saveEmail(v);
                else
                    showConfirmDialog(v);
            }
        });
        // Focus and text listeners are both on confirmInput; each typed change is passed to
        // passwordValidator.isValid.
        binding.confirmInput.setOnFocusChangeListener(this::onEmailFocusChange);
        binding.confirmInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                binding.passwordValidator.isValid(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.errorText.setText(StringHelper.createClickableLinkText(this, net.galtaro.R.string.info_terms_label, net.galtaro.R.string.login_terms_link, net.galtaro.R.string.terms_url));
        binding.hintText.setText(StringHelper.createClickableLinkText(this, net.galtaro.R.string.info_promo_label, net.galtaro.R.string.privacy_promo_title, net.galtaro.R.string.privacy_promo_url));
        // LinkMovementMethod is needed for the clickable spans built by StringHelper to respond to
        // taps.
        binding.errorText.setMovementMethod(LinkMovementMethod.getInstance());
        binding.hintText.setMovementMethod(LinkMovementMethod.getInstance());
        // One observer serves both the add-email and the promo-update requests, so the error
        // handling must fit either flow.
        viewModel.getErrorLiveData().observe(this, new Observer<ErrorData>() {
            @Override
            public void onChanged(ErrorData errorData) {
                binding.loadingButton.stopLoading();
                // In promo mode, "try again" only closes the dialog so the user can resubmit, and
                // "send later" behaves like skipping.
                if (promoAgreement){
                    GaltaroDialog.showOkCancelDialog(AddEmailActivity.this,
                            ViewHelper.getErrorMessage(AddEmailActivity.this, errorData),
                            getString(R.string.app_name),
                            getString(net.galtaro.R.string.try_again),
                            getString(net.galtaro.R.string.send_later), new GaltaroDialog.OKListener() {


                                @Override
                                public void onPositive() {
                                }

                                @Override
                                public void onNegative() {
                                    skipEmailPromo(null);
                                }
                            });
                }else {
                    ViewHelper.showErrorDialog(AddEmailActivity.this, errorData);
                }
                // Enables the skip button again after saveEmail disabled it. In the non-promo flow
                // this has no visible effect, since that flow never disables it.
                binding.button.setEnabled(true);
            }
        });
    }


}
