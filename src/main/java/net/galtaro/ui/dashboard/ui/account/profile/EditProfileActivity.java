/*
 * Lets the user edit first and last name and the promotional-consent checkbox, shows the phone
 * number and email from the loaded profile, and saves through EditProfileViewModel. onCreate
 * inflates the binding, reads the shipment-flow flag, wires the click listeners and then observes
 * user info and errors; bindProfile refills the form each time user info arrives. A save first
 * validates both name fields, puts the save button into its loading state and observes the update
 * result; both success and an error end that loading state. When the screen is opened through
 * createIntent, a successful save moves on to SendShipmentActivity and closes this screen.
 */
package net.galtaro.ui.dashboard.ui.account.profile;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import net.galtaro.BaseAppCompatActivity;
import net.galtaro.R;
import net.galtaro.SendShipmentViewModelFactory;
import net.galtaro.analytics.AnalyticsHelper;
import net.galtaro.databinding.ActivityEditProfileBinding;
import net.galtaro.helpers.StringHelper;
import net.galtaro.helpers.ViewHelper;
import net.galtaro.model.ErrorData;
import net.galtaro.model.UserInfoResponse;
import net.galtaro.ui.shipments.send.SendShipmentActivity;

public class EditProfileActivity extends BaseAppCompatActivity {

    private EditProfileViewModel viewModel;
    private ActivityEditProfileBinding binding;
    /**
     * Stays false unless the starting intent carries the shipment-flow extra.
     */
    private boolean shipmentFlow = false;

    /**
     * Resets SendShipmentViewModelFactory and sets the shipment-flow extra to true; intents built
     * any other way leave shipmentFlow false.
     */
    public static Intent createIntent(Context context) {
        SendShipmentViewModelFactory.reset();
        Intent intent = new Intent(context, EditProfileActivity.class);
        intent.putExtra("send shipment flow", true);
        return intent;
    }

    private void observeViewModel() {

        // The cast selects the Observer overload for the method reference, because getUserInfo
        // returns a raw LiveData.
        viewModel.getUserInfo().observe(this,
                (Observer<UserInfoResponse>) this::bindProfile);

        viewModel.getErrors().observe(this, new Observer<ErrorData>() {
            @Override
            public void onChanged(ErrorData errorData) {
                // Stopping the loading state here re-enables saving after a failed update.
                binding.btnSave.stopLoading();
                ViewHelper.showErrorDialog(EditProfileActivity.this, errorData);
            }
        });
    }

    private void setupClickListeners() {

        binding.verifyEmailLabelTextView.setOnClickListener(this::openLink);

        binding.btnSave.setOnClickListener(this::saveProfile);

        binding.tvCode.setOnClickListener(this::openPrivacyRequest);
    }

    private void bindProfile(UserInfoResponse profile) {

        binding.firstTextInputEditText.setText(profile.getFirstName());
        binding.secondTextInputEditText.setText(profile.getLastName());
        binding.tvVerifyEmail.setText(profile.getPhoneNumber());

        // An empty email hides the email card, ll and tvReTry; a non-empty email is shown in
        // tvNoFeed with all three made visible.
        if (profile.getEmail().isEmpty()) {
            binding.firstCardView.setVisibility(View.GONE);
            binding.ll.setVisibility(View.GONE);
            binding.tvReTry.setVisibility(View.GONE);
        } else {
            binding.tvNoFeed.setText(profile.getEmail());
            binding.firstCardView.setVisibility(View.VISIBLE);
            binding.ll.setVisibility(View.VISIBLE);
            binding.tvReTry.setVisibility(View.VISIBLE);
        }

        binding.tvVerifyMobile.setText(StringHelper.createClickableLinkText(this,
                R.string.promoLabel,
                R.string.promoAgreementTitle,
                R.string.promoAgreementUrl));
        // LinkMovementMethod is what makes the link spans in this text respond to taps.
        binding.tvVerifyMobile.setMovementMethod(LinkMovementMethod.getInstance());

        // Checked only for AGREED; every other value leaves the box unchecked.
        binding.cbShared.setChecked(profile.getPromoAgreement() == UserInfoResponse.PromoAgreementEnum.AGREED);

        // performClick toggles the checkbox and also fires any click listener set on it, as a
        // direct tap would.
        binding.secondCardView.setOnClickListener(this::onPromoLabelClick);
    }

    private void openLink(View v) {
        Uri uri = Uri.parse(getResources().getString(R.string.mobilePhoneLabelUrl));
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    private void saveProfile(View v) {

        if (!validateInput())
            return;

        binding.btnSave.startLoading();
        ViewHelper.hideKeyboard(this, v);

        // A checked box is sent as 1, an unchecked box as 2.
        int promoAgreement = binding.cbShared.isChecked() ? 1 : 2;

        // Each tap observes a new result LiveData; its first emission ends the loading state and
        // reports success.
        viewModel.updateProfile(
                binding.firstTextInputEditText.getText().toString(),
                binding.secondTextInputEditText.getText().toString(),
                promoAgreement)
                .observe(this, new Observer<Void>() {
                    @Override
                    public void onChanged(Void item) {

                        binding.btnSave.stopLoading();
                        setResult(RESULT_OK);

                        Toast.makeText(EditProfileActivity.this,
                                getString(R.string.profileUpToDate),
                                Toast.LENGTH_SHORT).show();

                        // Only the shipment flow continues to SendShipmentActivity; otherwise the
                        // user stays on this screen.
                        if (shipmentFlow) {
                            startActivity(SendShipmentActivity.newIntent(EditProfileActivity.this));
                            finish();
                        }
                    }
                });
    }

    private void openPrivacyRequest(View view) {
        ViewHelper.openUrlInCustomTab(this, "https://www.courier.example/en/support/submit-privacy-request");
    }

    /**
     * Stops at the first empty field, so if both names are empty only the first shows the error;
     * text made only of spaces is not empty and passes.
     */
    private boolean validateInput() {

        if (binding.firstTextInputEditText.getText().toString().isEmpty()) {
            binding.firstTextInputEditText.setError(getString(R.string.fieldRequired));
            return false;
        }

        if (binding.secondTextInputEditText.getText().toString().isEmpty()) {
            binding.secondTextInputEditText.setError(getString(R.string.fieldRequired));
            return false;
        }

        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Also reports RESULT_OK when the user leaves with back, whether or not anything was
        // saved.
        setResult(RESULT_OK);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityEditProfileBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        viewModel = new ViewModelProvider(this).get(EditProfileViewModel.class);

        // Reads the flag only when the extra exists, so an intent without it keeps the default
        // false.
        if (getIntent() != null && getIntent().hasExtra("send shipment flow")) {
            shipmentFlow = getIntent().getBooleanExtra("send shipment flow", false);
        }

        setupClickListeners();
        observeViewModel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logged on every resume, so returning to this screen from another one logs it again.
        AnalyticsHelper.logActivityScreenView(this, "screen_edit_profile");
    }

    private void onPromoLabelClick(View view) {
        binding.cbShared.performClick();
    }
}
