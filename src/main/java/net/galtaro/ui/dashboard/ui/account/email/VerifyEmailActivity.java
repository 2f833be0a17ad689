/*
 * Tells the user that a verification email was sent, and sends that request once when the activity
 * is first created. The verify button fetches user info, then checks AccountStore.isEmailVerified.
 * If the email is verified, it moves on according to the payments mode; if not, it offers to
 * resend. loadingButton opens the resend dialog directly, and the resend and initial requests both
 * go through verifyEmail on ChangeEmailViewModel.
 */
package net.galtaro.ui.dashboard.ui.account.email;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;

import net.galtaro.BaseAppCompatActivity;
import net.galtaro.MainApplication;
import net.galtaro.R;
import net.galtaro.databinding.ActivityVerifyEmailBinding;
import net.galtaro.helpers.PaymentsHelper;
import net.galtaro.model.EmailModel;
import net.galtaro.model.UserInfoResponse;
import net.galtaro.store.AccountStore;
import net.galtaro.ui.dashboard.ui.account.cardmanagement.CardManagementActivity;
import net.galtaro.ui.payment.shipments.PayableShipmentsActivity;
import net.galtaro.view.GaltaroDialog;

public class VerifyEmailActivity extends BaseAppCompatActivity {
    private ActivityVerifyEmailBinding binding;
    private String email;
    private ChangeEmailViewModel viewModel;
    private PaymentsHelper.PaymentsEnum paymentsMode = PaymentsHelper.PaymentsEnum.SHIPMENTS_PAYMENT;
    private AccountStore accountStore;
    /**
     * Filled only if the caller adds a "selected_shipment_id" extra, which createIntent does not
     * do. It is used for the SHIPMENT_DETAILS and MAP_SHIPMENTS_PAYMENT modes.
     */
    private ArrayList selectedShipmentIds = new ArrayList();
    public static Intent createIntent(Context context,String email, PaymentsHelper.PaymentsEnum paymentsEnum) {
        Intent intent = new Intent(context, VerifyEmailActivity.class);
        // These keys must match the ones read in readIntentExtras.
        intent.putExtra("email to verify", email);
        intent.putExtra("payments_mode", paymentsEnum);

        return intent;
    }

    private void setupListeners() {
        binding.materialButton.setOnClickListener(this::onVerifyClicked);
        binding.loadingButton.setOnClickListener(this::showResendDialog);
    }

    /**
     * The decision reads AccountStore, not the response handed in, so it relies on fetchUserInfo
     * having updated the stored state.
     */
    private void navigateAfterVerification(View view, UserInfoResponse User) {
        // Once the email is verified, continue to the screen for the current payments mode
        if (accountStore.isEmailVerified()) {
            switch (paymentsMode) {
                case CHANGE_EMAIL:
                    startActivity(ChangeEmailActivity.createIntent(this));
                    finish();
                    break;
                // This branch does not finish, so this screen stays under the card screen. Modes
                // not listed start nothing and leave the user here.
                case CARDS_MANAGEMENT:
                    Intent intent = new Intent(VerifyEmailActivity.this, CardManagementActivity.class);
                    startActivity(intent);
                    break;
                case SHIPMENTS_PAYMENT:
                case CONTACTLESS:
                    startActivity(PayableShipmentsActivity.createIntentForMode(this,paymentsMode));
                    finish();
                    break;
                case PICKUPS_PAYMENT:
                case COURIER_TIPS:
                    setResult(RESULT_OK);
                    finish();
                    break;
                case SHIPMENT_DETAILS:
                case MAP_SHIPMENTS_PAYMENT:
                    startActivity(PayableShipmentsActivity.createIntentForShipments(this,selectedShipmentIds));
                    finish();
                    break;
            }
        }else {
            showResendDialog(view);
        }
    }

    private void readIntentExtras(){
        // A null Intent fails fast. A missing email extra leaves email null, and that value is
        // then formatted into the messages and sent.
        if (getIntent() == null)
            throw new IllegalArgumentException("Missing email to verify intent");
        if (getIntent().hasExtra("email to verify")) {
            email = getIntent().getStringExtra("email to verify");
        }
        if (getIntent().hasExtra("payments_mode"))
            paymentsMode = (PaymentsHelper.PaymentsEnum) getIntent().getSerializableExtra("payments_mode");
        if (getIntent().hasExtra("selected_shipment_id"))
            selectedShipmentIds = (ArrayList) getIntent().getSerializableExtra("selected_shipment_id");

    }

    private void showResendDialog(View view) {
        GaltaroDialog.showOkCancelDialog(this,
                Html.fromHtml(String.format(getString(R.string.info_verify_email_sent), email)),
                getString(R.string.info_verify_email_check), getString(R.string.resend_email),
                getString(R.string.cancel), new GaltaroDialog.OKListener() {
                    @Override
                    public void onPositive() {
                        // Resending uses the same verifyEmail call as the first request; the
                        // result is handed to a callback that does nothing.
                        viewModel.verifyEmail(new EmailModel(email)).observe(VerifyEmailActivity.this, result -> onResendSent((Void) result));
                    }

                    @Override
                    public void onNegative() {

                    }
                });
    }

    private static void onResendSent(Void User) {
        // Nothing to do once the request has been sent
    }

    private static void onVerifyRequestSent(Void User) {
        // Nothing to do once the request has been sent
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVerifyEmailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        viewModel = new ViewModelProvider(this).get(ChangeEmailViewModel.class);
        accountStore = new AccountStore(MainApplication.instance.getPreferences());
        readIntentExtras();
        setupListeners();
        // The request runs only on the first onCreate, so recreating the activity, e.g. on
        // rotation, does not send another verification request.
        String message = String.format(getString(R.string.verification_email_sent), email);
        // Html.fromHtml renders any markup in the formatted resource string.
        binding.textView.setText(Html.fromHtml(message));
        if (savedInstanceState == null)
            viewModel.verifyEmail(new EmailModel(email)).observe(this, result -> onVerifyRequestSent((Void) result));
    }
    private void onVerifyClicked(View view) {
        // A new fetch is observed on every tap, so each tap triggers its own navigation check once
        // its data arrives.
        viewModel.fetchUserInfo().observe(this,User-> {
            navigateAfterVerification(view,(UserInfoResponse) User);
        });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar home arrow acts as back and reports RESULT_OK to the caller.
            case android.R.id.home:
                onBackPressed();
                setResult(RESULT_OK);
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
