/*
 * Lets the user replace the stored email address. setupViews shows the current email and mobile
 * number from AccountStore and enables submit only while the typed text differs from the stored
 * email. Submit opens a confirm dialog, and confirming sends changeEmail through
 * ChangeEmailViewModel. On success the activity opens VerifyEmailActivity in CHANGE_EMAIL mode and
 * finishes; errors stop the loading state and show a dialog.
 */
package net.galtaro.ui.dashboard.ui.account.email;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import java.util.IllegalFormatException;

import net.galtaro.BaseAppCompatActivity;
import net.galtaro.MainApplication;
import net.galtaro.R;
import net.galtaro.analytics.AnalyticsHelper;
import net.galtaro.databinding.ActivityChangeEmailBinding;
import net.galtaro.helpers.PaymentsHelper;
import net.galtaro.helpers.ViewHelper;
import net.galtaro.model.ChangeEmailModel;
import net.galtaro.model.ErrorData;
import net.galtaro.store.AccountStore;
import net.galtaro.view.GaltaroDialog;

public class ChangeEmailActivity extends BaseAppCompatActivity {
    private ChangeEmailViewModel viewModel;
    private ActivityChangeEmailBinding binding;
    private AccountStore accountStore;
    private void showChangeConfirmDialog(View view) {
        try {
            // String.format throws IllegalFormatException if the resource's placeholders do not
            // match the two arguments. The catch then only logs, and no dialog is shown.
            GaltaroDialog.showOkCancelDialog(this,
                    Html.fromHtml(String.format(getString(R.string.change_email_confirm_message), accountStore.getEmail(), binding.emailInput.getText().toString())),
                    getString(R.string.change_email_confirm_title), getString(R.string.confirm),
                    getString(R.string.cancel), new GaltaroDialog.OKListener() {
                        @Override
                        public void onPositive() {
                            // The model is built when the user confirms, so it holds the text in
                            // the field at that moment, not when the dialog opened.
                            ChangeEmailModel model = new ChangeEmailModel(accountStore.getEmail(), binding.emailInput.getText().toString());
                            binding.submitButton.startLoading();
                            viewModel.changeEmail(model).observe(ChangeEmailActivity.this, new Observer<Void>() {
                                @Override
                                public void onChanged(Void unused) {
                                    binding.submitButton.stopLoading();
                                    // CHANGE_EMAIL mode makes VerifyEmailActivity return here once
                                    // the new address is verified.
                                    startActivity(VerifyEmailActivity.createIntent(ChangeEmailActivity.this,model.getNewEmailAddress(), PaymentsHelper.PaymentsEnum.CHANGE_EMAIL));
                                    finish();
                                }
                            });
                        }

                        @Override
                        public void onNegative() {

                        }
                    });
        } catch (IllegalFormatException e) {
            e.printStackTrace();
        }
    }

    private void setupViews() {
        binding.subtitleText.setText(String.format(getString(R.string.text_change_email_subtitle), accountStore.getMobileNumber()));
        // A null or empty stored email hides the title with INVISIBLE, which keeps its space in
        // the layout.
        if (!TextUtils.isEmpty(accountStore.getEmail()))
            binding.titleText.setText(accountStore.getEmail());
        else
            binding.titleText.setVisibility(View.INVISIBLE);
        binding.submitButton.setOnClickListener(this::showChangeConfirmDialog);
        binding.emailInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Exact comparison, so the same address with different case or extra spaces still
                // enables submit. Typing back the stored address disables it.
                if (s.toString().equals(accountStore.getEmail()))
                    binding.submitButton.setEnabled(false);
                else
                    binding.submitButton.setEnabled(true);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityChangeEmailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        viewModel = new ViewModelProvider(this).get(ChangeEmailViewModel.class);
        // Reads the same application preferences as the view model's AccountStore, so both see the
        // same account data.
        accountStore = new AccountStore(MainApplication.instance.getPreferences());
        setupViews();
        viewModel.getErrorLiveData().observe(this, new Observer<ErrorData>() {
            @Override
            public void onChanged(ErrorData errorData) {
                binding.submitButton.stopLoading();
                ViewHelper.showErrorDialog(ChangeEmailActivity.this, errorData);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logged on every resume, not only on first creation.
        AnalyticsHelper.logActivityScreenView(this, "screen_edit_email");
    }

    public static Intent createIntent(Context context ){
        return new Intent(context,ChangeEmailActivity.class);
    }
}
