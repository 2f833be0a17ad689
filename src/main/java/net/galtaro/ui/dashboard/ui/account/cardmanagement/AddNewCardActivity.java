/*
 * Collects a new card's details, checks them locally and then either returns the card to the
 * caller or submits it through the view model, depending on the payments mode in the starting
 * intent. createIntent builds that intent. readIntentExtras must run before configureView, because
 * configureView reads paymentsMode and selectedBillingCity. In shipment and pickup payment modes
 * the built card goes back as the activity result together with the billing city, which the user
 * can change in a city selector whose answer arrives in onActivityResult(ActivityResult). In other
 * modes the card is sent to the repository, and errors from the view model's error stream go to
 * the shared payment error handling.
 */
package net.galtaro.ui.dashboard.ui.account.cardmanagement;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.galtaro.BaseAppCompatActivity;
import net.galtaro.MainApplication;
import net.galtaro.R;
import net.galtaro.client.ServerException;
import net.galtaro.client.authorized.ApiResponse;
import net.galtaro.client.authorized.PaymentUnauthorizedException;
import net.galtaro.databinding.ActivityAddNewCardBinding;
import net.galtaro.helpers.CountryHelper;
import net.galtaro.helpers.PaymentsHelper;
import net.galtaro.model.CardForNewCardPaymentRequest;
import net.galtaro.model.CardModel;
import net.galtaro.model.City;
import net.galtaro.model.CountryModel;
import net.galtaro.model.ErrorCode;
import net.galtaro.model.ErrorData;
import net.galtaro.model.NewCardModelBuilder;
import net.galtaro.store.AccountStore;
import net.galtaro.store.UserPreferencesStore;
import net.galtaro.ui.dashboard.ui.ratecalculator.SelectCityActivity;
import net.galtaro.view.GaltaroDialog;
import net.galtaro.view.NewCardForm;

public class AddNewCardActivity extends BaseAppCompatActivity implements NewCardForm.OnCardInfoChangedListener,
        ActivityResultCallback<ActivityResult> {

    private ActivityAddNewCardBinding binding;
    private AddNewCardViewModel viewModel;
    /**
     * Raw list of payment options from the intent; it is passed unchanged into every CardModel so
     * validation can check the card against it.
     */
    private List paymentOptions;
    /**
     * Set only when the intent carries payments_mode, yet configureView and saveCard call equals
     * on it, so the starting intent needs this extra; createIntent always adds it.
     */
    private PaymentsHelper.PaymentsEnum paymentsMode;
    private UserPreferencesStore userPreferencesStore;
    private AccountStore accountStore;
    /**
     * Billing city name shown in titleText. It is seeded from the intent, replaced by a city
     * picked in the selector, and returned with the card in payment modes.
     */
    private String selectedBillingCity;
    /**
     * Card built by the last successful validation in saveCard, kept so the result intent can
     * carry it.
     */
    private CardForNewCardPaymentRequest newCard;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding=ActivityAddNewCardBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Runs first so a missing paymentOptions extra throws before any store or view model is
        // set up, and so paymentsMode is known before configureView reads it.
        readIntentExtras();
        userPreferencesStore = new UserPreferencesStore(MainApplication.instance.getPreferences());
        accountStore = new AccountStore(MainApplication.instance.getPreferences());
        // The view model must exist before configureView, which asks it whether card payment is
        // supported for the account country.
        viewModel = new ViewModelProvider(this).get(AddNewCardViewModel.class);

        configureView();

        binding.cardForm.setOnCardInfoChangedListener(this);
        // The button stays disabled until onCardInfoChanged sees a filled form.
        binding.button.setEnabled(false);
        binding.button.setOnClickListener(this::saveCard);

        observeErrors();
    }

    /**
     * Only paymentOptions is required and throws when absent; payments_mode and
     * selected_billing_city_intent are optional and leave their fields null when missing.
     */
    private void readIntentExtras(){
        Intent intent = getIntent();
        if(!intent.hasExtra("paymentOptions")){
            throw new RuntimeException("Incomplete intent");
        }

        paymentOptions = (List) intent.getSerializableExtra("paymentOptions");
        if(intent.hasExtra("payments_mode")){
            paymentsMode = (PaymentsHelper.PaymentsEnum) intent.getSerializableExtra("payments_mode");
        }
        if(intent.hasExtra("selected_billing_city_intent")){
            selectedBillingCity = intent.getStringExtra("selected_billing_city_intent");
        }
    }

    /**
     * Visibility by mode: SHIPMENTS_PAYMENT shows secondContainer, and also firstContainer with
     * the city picker, but only when the account country is supported; PICKUPS_PAYMENT shows
     * secondContainer and hides firstContainer; any other mode, such as CARDS_MANAGEMENT, hides
     * secondContainer and firstContainer and keeps the plain new card title.
     */
    private void configureView(){
        if(paymentsMode.equals(PaymentsHelper.PaymentsEnum.SHIPMENTS_PAYMENT)||
        paymentsMode.equals(PaymentsHelper.PaymentsEnum.PICKUPS_PAYMENT)){
            binding.secondContainer.setVisibility(View.VISIBLE);
            binding.logoToolbar.setTitle(R.string.pay_with_card);
            binding.button.setTextButton(getString(R.string.new_card_form_button_label_two));
        }else{
            binding.secondContainer.setVisibility(View.GONE);
            binding.logoToolbar.setTitle(R.string.new_card_activity_title);
        }

        if(paymentsMode.equals(PaymentsHelper.PaymentsEnum.SHIPMENTS_PAYMENT)) {
            if (viewModel.isCardPaymentSupported()) {
                binding.firstContainer.setVisibility(View.VISIBLE);
                if(!TextUtils.isEmpty(selectedBillingCity)){
                    binding.titleText.setText(selectedBillingCity);
                }
                // Registered while onCreate runs, since the Activity Result API needs registration
                // before the activity starts; this activity is the callback, so the chosen city
                // returns through onActivityResult(ActivityResult).
                ActivityResultLauncher launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                        this);
                binding.card.setOnClickListener((view)-> launchCitySelector(launcher, view));

            }
        }else{
            binding.firstContainer.setVisibility(View.GONE);
        }
    }

    /**
     * NETWORK errors go straight to handlePaymentError with the current paymentsMode. Other errors
     * take the "message" of the body parsed as ApiResponse and are dispatched by HTTP code. A body
     * that fails to parse is dispatched with the unknown error message.
     */
    private void observeErrors(){
        viewModel.getErrors().observe(this, new Observer<ErrorData>() {
            @Override
            public void onChanged(ErrorData errorData) {
                // Ends the loading state started by submitNewCard for every kind of error.
                binding.button.stopLoading();
                if (errorData.getErrorCode() == ErrorCode.NETWORK) {
                    IOException t = new IOException();
                    // Network errors are reported under the activity's own paymentsMode, while
                    // handleErrorResponse always reports under CARDS_MANAGEMENT.
                    PaymentsHelper.handlePaymentError(t, AddNewCardActivity.this, userPreferencesStore, paymentsMode);
                } else {
                    String body;
                    try {
                        ApiResponse response = errorData.getResponseBody() == null ? null : new Gson().fromJson
                                (errorData.getResponseBody().string(), ApiResponse.class);
                        body = response == null ? getString(R.string.unknown_error) : response.getMessage();

                    } catch (IllegalStateException | JsonSyntaxException | IOException e) {
                        e.printStackTrace();
                        body = getString(R.string.unknown_error);
                    }
                    handleErrorResponse(errorData.getResponseCode(), body);
                }
            }
        });
    }

    private void saveCard(View view) {
        binding.cardForm.hideKeyboard();
        binding.cardForm.clearErrors();
        // The expiry text is split on a slash, so "08/27" gives month "08" and year "27"; text
        // with no slash gives a single token, reading index 1 throws, and both parts become empty
        // so CardModel validation reports the problem.
        String[] dateTokens = binding.cardForm.getExpiryDate().getText().toString().split("/");
        String month = "";
        String year = "";
        try {
            month = dateTokens[0];
            year = dateTokens[1];
        }catch (ArrayIndexOutOfBoundsException ex){
            Log.e("Error", ex.getMessage());
            month = "";
            year = "";
        }
        CardModel newCardModel = new CardModel(
                binding.cardForm.getCardNumber(),
                binding.cardForm.getCardholderName().getText().toString(),
                month,
                year,
                binding.cardForm.getCvv().getText().toString(),
                paymentOptions
        );

        // All validation lives in CardModel; only an empty error set leads to building and sending
        // a card, otherwise the form shows the errors and nothing leaves the screen.
        Set<CardModel.Error> errors = newCardModel.getErrors();
        if (errors.isEmpty()) {
            newCard= new NewCardModelBuilder()
                    .setType(newCardModel.getType())
                    .setCardNumber(newCardModel.getCardNumber())
                    .setHolderName(newCardModel.getName())
                    .setCSC(newCardModel.getCardVerificationNumber())
                    .setExpiryDate(newCardModel.getExpiry())
                    .setSaveCard(binding.toggle.isChecked())
                    .build();

            // In payment modes nothing is sent from here; the card and billing city go back to the
            // caller as an OK result and the screen closes.
            if(paymentsMode.equals(PaymentsHelper.PaymentsEnum.SHIPMENTS_PAYMENT) || paymentsMode.equals(PaymentsHelper.PaymentsEnum.PICKUPS_PAYMENT)) {
                Intent i = new Intent();
                i.putExtra("new_card", newCard);
                i.putExtra("selected_billing_city_intent", selectedBillingCity);
                setResult(Activity.RESULT_OK, i);
                finish();
            }else {
                // Other modes submit to the server, and the screen closes only when that call's
                // LiveData emits.
                submitNewCard(newCard);
            }
        }else{
            binding.cardForm.showErrors(errors);
        }
    }

    @Override
    public void onCardInfoChanged() {
        // Enables the button only while the form reports it is filled; full validation still
        // happens in saveCard.
        if(binding.cardForm.isFilled()){
            binding.button.setEnabled(true);
        }else{
            binding.button.setEnabled(false);
        }
    }

    private void submitNewCard(CardForNewCardPaymentRequest newCard){
        binding.button.startLoading();
        // The observer treats any emission as success: it stops loading and returns the card as an
        // OK result, without the billing city.
        viewModel.addCard(newCard).observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                binding.button.stopLoading();
                Intent i = new Intent();
                i.putExtra("new_card", newCard);
                setResult(Activity.RESULT_OK, i);
                finish();
            }
        });
    }

    public static Intent createIntent(Context context, List paymentOptions, PaymentsHelper.PaymentsEnum purpose){
        Intent i = new Intent(context, AddNewCardActivity.class);
        // The options are copied into an ArrayList, which is Serializable, so they can travel as
        // an intent extra.
        i.putExtra("paymentOptions", new ArrayList(paymentOptions));
        // No billing city extra is added here, so screens started this way begin with
        // selectedBillingCity null.
        i.putExtra("payments_mode", purpose);
        return i;
    }

    /**
     * Example: 400 shows the parsed server message in a dialog, 500 becomes a ServerException, 403
     * becomes a PaymentUnauthorizedException, and any other code, such as 404, is reported like a
     * network failure; all go out under CARDS_MANAGEMENT whatever paymentsMode is.
     */
    private void handleErrorResponse(int httpCode, String responseBody) {
        switch (httpCode) {
            case 500:
                Exception e = new ServerException();
                PaymentsHelper.handlePaymentError(e, this, userPreferencesStore, PaymentsHelper.PaymentsEnum.CARDS_MANAGEMENT);
                break;
            case 400:
                GaltaroDialog.showMessageDialog(this, responseBody);
                break;
            case 403:
                e = new PaymentUnauthorizedException();
                PaymentsHelper.handlePaymentError(e, this, userPreferencesStore, PaymentsHelper.PaymentsEnum.CARDS_MANAGEMENT);
                break;
            default:
                showNetworkError();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void showNetworkError() {
        PaymentsHelper.handlePaymentError(new IOException(), this, userPreferencesStore, PaymentsHelper.PaymentsEnum.CARDS_MANAGEMENT);
    }

    private void launchCitySelector(ActivityResultLauncher launcher , View view){
        // The selector opens on the country from getDefaultCountry, which may be null.
        Intent intent = SelectCityActivity.newIntent(this, getDefaultCountry());
        launcher.launch(intent);
    }

    /**
     * Returns null without any lookup when the account needs a postal code; otherwise it tries the
     * stored ISO3 code, then the ISO2 code, and returns null if both fail or throw.
     */
    public CountryModel getDefaultCountry(){
        CountryModel country = null;
        if (!accountStore.isPostalCodeRequired())
        {
            try
            {
                country = MainApplication.countryHelper.findByIso3Code(accountStore.getCountry());
            } catch (CountryHelper.CountryNotFoundException e) {
                e.printStackTrace();
            }

            if (country == null)
            {
                try
                {
                    country = MainApplication.countryHelper.findByIso2Code(accountStore.getCountryIso2());
                } catch (CountryHelper.CountryNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
        return country;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // Only an OK result carrying a non-null City under "selected city zip code" changes the
        // billing city; a cancel or missing data keeps the earlier choice.
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if(data == null) return;
            if(data.hasExtra("selected city zip code")){
                City selectedCity = (City)data.getSerializableExtra("selected city zip code");
                if(selectedCity != null) {
                    selectedBillingCity = selectedCity.getCity();
                    binding.titleText.setText(selectedCity.getCity());
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
