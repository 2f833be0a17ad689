/*
 * Collects a phone number and a country for login and starts verification. The country comes from
 * the SIM when it can be found, otherwise from a fixed fallback. The user can change it by asking
 * the host activity for the picker, and the host hands the choice back through updateCountryCode.
 * Sign in builds a MobileNumber from the digits and country code, gets a bot verification token
 * once the view model's country state emits, and submits both to the view model. On success it
 * hands the number and country to the host to open validation, and a stored deep link can fill the
 * form and press sign in by itself.
 */
package net.galtaro.ui.login;

import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

import java.util.Locale;
import java.util.regex.Pattern;

import net.galtaro.MainApplication;
import net.galtaro.R;
import net.galtaro.analytics.AnalyticsHelper;
import net.galtaro.client.MobileNumber;
import net.galtaro.helpers.BotVerificationHelper;
import net.galtaro.helpers.CountryHelper;
import net.galtaro.helpers.ViewHelper;
import net.galtaro.maps.Coordinate;
import net.galtaro.model.CountryFlag;
import net.galtaro.model.CountryModel;
import net.galtaro.view.GaltaroDialog;
import net.galtaro.view.LoadingButton;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link LoginPhoneNumberFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class LoginPhoneNumberFragment extends Fragment {

    private final String TAG = LoginPhoneNumberFragment.class.getSimpleName();
    private OnFragmentInteractionListener mListener;
    private LoginPhoneNumberViewModel mViewModel;
    private LoadingButton signInButton;
    /**
     * phoneCode and countryCode are the values sent with the number; they are kept in step with
     * selectedCountry and outlive the view, so a chosen country survives the view being rebuilt.
     */
    private String phoneCode, countryCode, countryCurrencyCode;
    private TextInputEditText etPhoneNumber;
    private AppCompatTextView phoneCodeView;
    private TelephonyManager telephonyManager;
    private MobileNumber mobileNumber;
    private MaterialCardView cvFlag;
    private AppCompatImageView ivFlag, ivCountrySelectionDropDown;
    private CountryModel selectedCountry;

    public LoginPhoneNumberFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment LoginPhoneNumberFragment.
     */
    public static LoginPhoneNumberFragment newInstance() {
        return new LoginPhoneNumberFragment();
    }


    private String getPhoneNumberWithoutCountryCode() {
        // Every non-digit is removed, so "079 123-4567" becomes "0791234567"; text with no digits
        // gives an empty string, which the sign in check rejects.
        return etPhoneNumber.getText().toString().replaceAll("[^0-9]", "");
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must implement the listener; any other host fails here on attach instead of on
        // the first navigation.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login_phone_number, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsHelper.logFragmentScreenView(this, "screen_login_mobile");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view model is scoped to this fragment, not to the activity.
        mViewModel = new ViewModelProvider(this).get(LoginPhoneNumberViewModel.class);

        initViews(view);

        initListeners();

        // selectedCountry is null only until a country has been set on this instance; when the
        // view is rebuilt, for example after returning from the back stack, the earlier choice is
        // shown instead of the SIM country.
        if (selectedCountry == null) {
            setDefaultCountryIso();
        } else {
            phoneCodeView.setText(selectedCountry.getPhoneCode());
            ivFlag.setImageResource(selectedCountry.getFlagResource());
        }

        // Runs last because it may click the sign in button, which needs the views and listeners
        // set up above.
        handleDeepLink();
    }

    private void handleDeepLink() {
        // Nothing happens unless a deep link exists and is not marked pending; the link's country
        // code and number must then both be non-empty.
        if (mViewModel.hasDeepLink() && !mViewModel.isDeepLinkPending()) {
            MobileNumber deepLinkedMobileNumber = mViewModel.getDeepLinkNumber();
            if (!TextUtils.isEmpty(deepLinkedMobileNumber.getCountryCode()) && !TextUtils.isEmpty(deepLinkedMobileNumber.getMobileNumber())) {
                // set required data to start sign in
                try {
                    // The deep link's country code is looked up as an ISO2 code; if none matches,
                    // the exception is logged and no sign in starts.
                    CountryModel countryModel = MainApplication.countryHelper.findByIso2Code(deepLinkedMobileNumber.getCountryCode());
                    if (countryModel != null) {
                        // Sets phoneCode and countryCode, which verifyMobileNumber reads when the
                        // click below runs.
                        updateCountryCode(countryModel);
                        // Only a leading phone code, with or without its "+", is removed.
                        String phoneNumber = deepLinkedMobileNumber.getMobileNumber().replaceFirst("^\\+?" + Pattern.quote(countryModel.getPhoneCode()), "");
                        // With phone code 962, both "+962791234567" and "962791234567" become
                        // "791234567"; Pattern.quote keeps the code literal in the regex.
                        etPhoneNumber.setText(phoneNumber);
                        // Cleared before the click, so rebuilding the view does not sign in again
                        // from the same link.
                        mViewModel.clearDeepLink();
                        signInButton.performClick();
                    }
                } catch (CountryHelper.CountryNotFoundException e) {
                    Log.e(TAG, e.getLocalizedMessage());
                }
            }
        }
    }

    private void initListeners() {
        signInButton.setOnClickListener(v -> {
            // This digit check is still needed even though the button is disabled on empty text,
            // since text such as "--" is not empty but has no digits.
            if (getPhoneNumberWithoutCountryCode().isEmpty()) {
                GaltaroDialog.showMessageDialog(getContext(), getString(R.string.empty_phone_number));
            } else {
                AnalyticsHelper.logEvent("login_mobile");
                verifyMobileNumber();
            }
        });

        cvFlag.setOnClickListener(v -> startCountryListFragment());

        phoneCodeView.setOnClickListener(v -> startCountryListFragment());

        ivCountrySelectionDropDown.setOnClickListener(v -> startCountryListFragment());
        // The keyboard's done action runs the same click path as the button, including the empty
        // check.
        etPhoneNumber.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                signInButton.performClick();
                return true;
            }
            return false;
        });

        etPhoneNumber.setOnFocusChangeListener((v, hasFocus) -> {
        });

        etPhoneNumber.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The button is enabled only while the field holds at least one character.
                signInButton.setEnabled(charSequence.length() != 0);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    private void initViews(View view) {
        signInButton = view.findViewById(R.id.sign_in_button);
        cvFlag = view.findViewById(R.id.cvFlag);
        etPhoneNumber = view.findViewById(R.id.etPhoneNumber);
        phoneCodeView = view.findViewById(R.id.phoneCode);
        ivFlag = view.findViewById(R.id.iv_flag);
        ivCountrySelectionDropDown = view.findViewById(R.id.ivCountrySelectionDropDown);

        etPhoneNumber.requestFocus();
    }

    /**
     * These fallback values are set first and stay in effect whenever the SIM gives no country. If
     * the lookup throws, the fallback country is used.
     */
    private void setDefaultCountryIso() {
        String country = getString(R.string.jordan_country_name);
        int flagResourceID = CountryFlag.fromCountryCode("JO").getFlag();
        Coordinate countryCapitalCityCoordinate = new Coordinate(31.951971105827454, 35.93135406687412);
        phoneCode = "962";
        countryCode = "JO";

        try {
            telephonyManager = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);

            // only advance phones has sim iso country codes. On basic phones the iso country code is null.
            String simCountryISO = telephonyManager.getSimCountryIso();
            String countryIso3Code;
            boolean postCodeRequired;

            if (simCountryISO != null && !simCountryISO.isEmpty()) {

                // get country details from device data
                simCountryISO = simCountryISO.toUpperCase(Locale.US);
                // The lookup comes before every assignment below, so if it throws, none of the
                // fallback values are overwritten and the catch builds its model from them.
                CountryModel countryModel = MainApplication.countryHelper.findByIso2Code(simCountryISO);
                phoneCode = countryModel.getPhoneCode();
                countryCode = countryModel.getIso2LetterCode();
                country = countryModel.getCountry();
                countryIso3Code = countryModel.getIso3LetterCode().toUpperCase(Locale.US);
                countryCapitalCityCoordinate = countryModel.getCapitalCityCoordinate();
                countryCurrencyCode = countryModel.getCurrency();
                postCodeRequired = countryModel.isPostCodeRequired();
                flagResourceID = countryModel.getFlagResource();
            } else {

                // get default country code for application
                postCodeRequired = false;
                // Without a SIM country the model gets the fallback codes and no post code
                // requirement; countryCurrencyCode keeps whatever value it already held.
                simCountryISO = "JO";
                countryIso3Code = "JOR";
            }

            // The upper-cased SIM code is used as the model's ISO2 code, while the other values
            // come from the lookup or the fallback.
            selectedCountry = new CountryModel(country, simCountryISO, countryIso3Code, phoneCode, countryCapitalCityCoordinate, countryCurrencyCode, postCodeRequired);

            phoneCodeView.setText(phoneCode);
            ivFlag.setImageResource(flagResourceID);
        } catch (CountryHelper.CountryNotFoundException e) {
            Log.e(TAG, e.getLocalizedMessage());
            selectedCountry = new CountryModel(country, "JO", "JOR", phoneCode, countryCapitalCityCoordinate, countryCurrencyCode, false);
            phoneCodeView.setText(phoneCode);
            ivFlag.setImageResource(flagResourceID);
        }

    }

    // Called when the user selects a new country from the list
    public void updateCountryCode(CountryModel newCountry) {
        // The fields are set before the resume check, so the next sign in uses the new country
        // even when the views are not refreshed.
        this.selectedCountry = newCountry;
        phoneCode = selectedCountry.getPhoneCode();
        countryCode = selectedCountry.getIso2LetterCode();

        // When not resumed, the views keep their previous values.
        if (!isResumed()) {
            return;
        }

        // Update UI Label
        phoneCodeView.setText(selectedCountry.getPhoneCode());

        // Update UI Flag
        ivFlag.setImageResource(newCountry.getFlagResource());

    }

    private void startCountryListFragment() {
        AnalyticsHelper.logEvent("change_country");
        // mListener is null after detach, and then the tap is ignored.
        if (mListener != null) {
            // Pass the currently selected country to the picker so it can highlight it
            mListener.onPickCountry(this.selectedCountry);
        }
    }

    private void verifyMobileNumber() {
        // start loading
        signInButton.startLoading();

        // The number is built from the digits plus the ISO2 country code; the phone code itself is
        // not part of it.
        mobileNumber = new MobileNumber(getPhoneNumber(), countryCode);

        // Verification starts only when the country state emits; a null token or a verify error
        // stops the loading state without submitting.
        mViewModel.getCountryState().observe(getViewLifecycleOwner(), country -> BotVerificationHelper.verify(requireActivity(), new BotVerificationHelper.OnVerifyListener() {
            @Override
            public void onTokenReceived(String botToken) {
                if (botToken != null) {
                    mobileNumber.setBotToken(botToken);
                    mViewModel.submitNumber(mobileNumber, country);
                } else {
                    signInButton.stopLoading();
                }
            }

            @Override
            public void onVerifyError(Exception e) {
                signInButton.stopLoading();
            }
        }));

        // A successful submit arrives here and moves on to validation, while errors arrive through
        // the verify state below and are shown in a dialog.
        mViewModel.getNumberState(mobileNumber).observe(getViewLifecycleOwner(), this::onLoginSuccess);

        mViewModel.getVerifyState().observe(getViewLifecycleOwner(), errorData -> {
            signInButton.stopLoading();

            // show error
            ViewHelper.showErrorDialog(requireContext(), errorData);
        });
    }

    private String getPhoneNumber() {
        return getPhoneNumberWithoutCountryCode();
    }

    private void onLoginSuccess(MobileNumber mobileNumberReceived) {
        // stop loading animation
        signInButton.stopLoading();

        // The server's formatted number and email are copied onto the locally built MobileNumber,
        // so it keeps its bot token and country code.
        this.mobileNumber.setFormattedPhoneNumber(mobileNumberReceived.getFormattedPhoneNumber());
        this.mobileNumber.setEmailAddress(mobileNumberReceived.getEmailAddress());

        navigateToValidation(mobileNumber, selectedCountry);
    }

    /**
     * Requires the fragment to be attached, since mListener is null after onDetach.
     */
    private void navigateToValidation(MobileNumber mobileNumberReceived, CountryModel countryModelReceived) {
        // Delegate navigation to host activity
        mListener.onNavigateToValidation(mobileNumberReceived, countryModelReceived);
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        void onNavigateToValidation(MobileNumber mobileNumber, CountryModel selectedCountry);

        void onPickCountry(CountryModel selectedCountry);
    }
}
