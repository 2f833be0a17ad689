/*
 * Signs the user in to a payments account and then continues to the flow named by the payments
 * mode in the launching Intent. onCreate reads that mode first, builds the account store from the
 * app preferences and wires the submit and forgot-password actions. It also registers one error
 * observer that stops the button spinner and shows a dialog. On submit, the email comes from the
 * account store when it is verified, otherwise from the field. A returned token is saved, and then
 * the mode picks the next screen, or sets an OK result for callers waiting on one.
 */
package net.galtaro.ui.payment.signinforpayment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;

import net.galtaro.BaseAppCompatActivity;
import net.galtaro.MainApplication;
import net.galtaro.R;
import net.galtaro.analytics.AnalyticsHelper;
import net.galtaro.databinding.ActivitySignInForPaymentsBinding;
import net.galtaro.helpers.PaymentsHelper;
import net.galtaro.helpers.StringHelper;
import net.galtaro.helpers.ViewHelper;
import net.galtaro.model.ErrorData;
import net.galtaro.model.PaymentToken;
import net.galtaro.store.AccountStore;
import net.galtaro.ui.dashboard.ui.account.cardmanagement.CardManagementActivity;
import net.galtaro.ui.dashboard.ui.account.email.ChangeEmailActivity;
import net.galtaro.ui.payment.shipments.PayableShipmentsActivity;
import net.galtaro.view.GaltaroDialog;

public class SignInForPaymentsActivity extends BaseAppCompatActivity {

    private ActivitySignInForPaymentsBinding binding;
    private SharedPreferences preferences;
    private AccountStore accountStore;
    private String password;
    private SignInForPaymentsViewModel viewModel;
    private PaymentsHelper.PaymentsEnum paymentsMode = PaymentsHelper.PaymentsEnum.SHIPMENTS_PAYMENT;
    private ArrayList selectedShipments = new ArrayList();

    /**
     * The keys "payments_mode" and "selected_shipment_id" are the ones readIntentExtras looks for.
     */
    public static Intent createIntent(Context context, ArrayList selectedShipments, PaymentsHelper.PaymentsEnum paymentsEnum) {
        Intent intent = new Intent(context, SignInForPaymentsActivity.class);
        intent.putExtra("payments_mode", paymentsEnum);
        intent.putExtra("selected_shipment_id", selectedShipments);
        return intent;
    }

    /**
     * Only the mode is put, so selectedShipments keeps its empty default in the started activity.
     */
    public static Intent createModeIntent(Context context, boolean isEmailVerified, PaymentsHelper.PaymentsEnum paymentsEnum) {
        Intent intent = new Intent(context, SignInForPaymentsActivity.class);
        intent.putExtra("payments_mode", paymentsEnum);
        return intent;
    }

    /**
     * Only the field text is trimmed, so an email that is only spaces becomes "" and fails the
     * empty check in onSignInClicked.
     */
    private String getEmail(boolean isVerified) {
        return isVerified ? this.accountStore.getEmail() : this.binding.etEmail.getText().toString().trim();
    }

    private void onForgotPasswordClicked(View view) {
        AnalyticsHelper.logEvent("forget_password");
        ViewHelper.openUrlInCustomTab(this, getString(R.string.app_payments_forgot_password_url));
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        // The mode is required and its absence throws. The shipment list is optional.
        if (intent.hasExtra("payments_mode")) {
            this.paymentsMode = (PaymentsHelper.PaymentsEnum) intent.getSerializableExtra("payments_mode");
            if (intent.hasExtra("selected_shipment_id")) {
                this.selectedShipments = (ArrayList) intent.getSerializableExtra("selected_shipment_id");
                return;
            }
            return;
        }
        throw new RuntimeException("Incomplete intent needed payment mode");
    }

    private void onSignInClicked(View v) {
        // The spinner starts before validation, so the empty-input branch must stop it again.
        this.binding.submitBtn.startLoading();
        String email = getEmail(this.accountStore.isEmailVerified());
        this.password = this.binding.etPassword.getText().toString();
        // The password is not trimmed, so a password made only of spaces passes this check.
        if (email.equals("") || this.password.equals("")) {
            GaltaroDialog.showMessageDialog(this, getString(R.string.invalid_login));
            this.binding.submitBtn.stopLoading();
            return;
        }
        this.viewModel.signIn(email, this.password, true).observe(this, new Observer<PaymentToken>() {
            @Override
            public void onChanged(PaymentToken paymentToken) {
                SignInForPaymentsActivity.this.binding.submitBtn.stopLoading();
                // The token is saved before navigating, so the next screen can already use it.
                PaymentsHelper.saveToken(paymentToken);
                AnalyticsHelper.logEvent("success_email_login");
                // Continue to the screen that asked for the sign-in.
                switch (SignInForPaymentsActivity.this.paymentsMode) {
                    // Both modes open the payable-shipments screen for the current mode and ignore
                    // selectedShipments.
                    case SHIPMENTS_PAYMENT:
                    case CONTACTLESS:
                        SignInForPaymentsActivity.this.startActivity(PayableShipmentsActivity.createIntentForMode(SignInForPaymentsActivity.this, SignInForPaymentsActivity.this.paymentsMode));
                        SignInForPaymentsActivity.this.finish();
                        return;
                    case CARDS_MANAGEMENT:
                        SignInForPaymentsActivity.this.startActivity(new Intent(SignInForPaymentsActivity.this, CardManagementActivity.class));
                        SignInForPaymentsActivity.this.finish();
                        return;
                    case CHANGE_EMAIL:
                        SignInForPaymentsActivity.this.startActivity(ChangeEmailActivity.createIntent(SignInForPaymentsActivity.this));
                        SignInForPaymentsActivity.this.finish();
                        return;
                    // These modes pass the shipments from the Intent. After createModeIntent that
                    // list is empty.
                    case SHIPMENT_DETAILS:
                    case MAP_SHIPMENTS_PAYMENT:
                        SignInForPaymentsActivity.this.startActivity(PayableShipmentsActivity.createIntentForShipments(SignInForPaymentsActivity.this, SignInForPaymentsActivity.this.selectedShipments));
                        SignInForPaymentsActivity.this.finish();
                        return;
                    // These modes return RESULT_OK to the caller instead of opening a screen.
                    case COURIER_TIPS:
                    case PICKUPS_PAYMENT:
                        SignInForPaymentsActivity.this.setResult(RESULT_OK);
                        SignInForPaymentsActivity.this.finish();
                        return;
                    // Any other mode saves the token but leaves this screen open.
                    default:
                        return;
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.binding = ActivitySignInForPaymentsBinding.inflate(getLayoutInflater());
        setContentView(this.binding.getRoot());
        this.viewModel = new ViewModelProvider(this).get(SignInForPaymentsViewModel.class);
        // readIntentExtras runs before the preferences and the account store are set, so it must
        // not use them.
        readIntentExtras();
        SharedPreferences sharedPreferences = MainApplication.instance.getPreferences();
        this.preferences = sharedPreferences;
        this.accountStore = new AccountStore(sharedPreferences);
        this.binding.etPassword.requestFocus();
        setupTermsText();
        this.binding.submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SignInForPaymentsActivity.this.onSignInClicked(view);
            }
        });
        // An empty stored email leaves the field as it is, to be typed by the user.
        if (!TextUtils.isEmpty(this.accountStore.getEmail())) {
            this.binding.etEmail.setText(this.accountStore.getEmail());
        }
        findViewById(R.id.forgotPassword).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SignInForPaymentsActivity.this.onForgotPasswordClicked(view);
            }
        });
        // Registered once here, so one observer handles errors from every sign-in attempt.
        this.viewModel.getErrors().observe(this, new Observer<ErrorData>() {
            @Override
            public void onChanged(ErrorData errorData) {
                SignInForPaymentsActivity.this.binding.submitBtn.stopLoading();
                ViewHelper.showErrorDialog(SignInForPaymentsActivity.this, errorData);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only this item id is handled as back. Other items go to the superclass.
        if (menuItem.getItemId() != 16908332) {
            return super.onOptionsItemSelected(menuItem);
        }
        onBackPressed();
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsHelper.logActivityScreenView(this, "screen_login_email");
    }

    private void setupTermsText() {
        this.binding.textView35.setText(StringHelper.highlightBoldText(this, getString(R.string.second_label_sign_in_payments), getString(R.string.bold_payments_account)));
    }
}
