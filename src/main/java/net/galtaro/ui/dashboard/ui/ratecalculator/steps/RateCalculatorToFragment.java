/*
 * Runs the destination step of the rate calculator with the same pick-country, pick-city and
 * verify flow as the origin step. Unlike the origin step, there is no default country, so
 * selectedCountry starts null until the country picker returns. Verification goes through
 * verifyDestinationArea, and a serviceable answer stores the destination and sets step 2. Picker
 * results arrive through onActivityResult under request codes 1001 and 1002, and the postcode
 * field writes straight into the chosen City.
 */
package net.galtaro.ui.dashboard.ui.ratecalculator.steps;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

import net.galtaro.R;
import net.galtaro.analytics.AnalyticsHelper;
import net.galtaro.helpers.ViewHelper;
import net.galtaro.model.City;
import net.galtaro.model.CountryModel;
import net.galtaro.model.ErrorData;
import net.galtaro.store.AccountStore;
import net.galtaro.ui.dashboard.ui.ratecalculator.RateCalculatorViewModel;
import net.galtaro.ui.dashboard.ui.ratecalculator.SelectCityActivity;
import net.galtaro.ui.dashboard.ui.ratecalculator.SelectCountryActivity;
import net.galtaro.view.LoadingButton;

@Deprecated
public class RateCalculatorToFragment extends Fragment {

    /**
     * Obtained with the activity as owner, so it is shared with the origin and weight steps.
     */
    private RateCalculatorViewModel mViewModel;
    /**
     * Null until a country result arrives, so the city picker can be opened with no country.
     */
    private CountryModel selectedCountry;
    /**
     * Null until the city picker returns, and reset whenever a country is applied. While it is
     * null, Next does nothing.
     */
    private City selectedCity;
    private LinearLayout llZipCode;
    private MaterialCardView cvCountry;
    private MaterialCardView cvCity;
    private TextView tvCountry;
    private TextView tvCity;
    private TextInputEditText etZipCode;
    private LoadingButton btnNext;
    private AppCompatImageView ivFlag;
    private LinearLayout llCity;
    private AccountStore accountStore;

    public static RateCalculatorToFragment newInstance() {
        return new RateCalculatorToFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_rate_calculator_to, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        llZipCode = view.findViewById(R.id.llZipCode);
        llCity = view.findViewById(R.id.llCity);
        cvCountry = view.findViewById(R.id.cvCountry);
        cvCity = view.findViewById(R.id.cvCity);
        tvCountry = view.findViewById(R.id.tvCountry);
        tvCity = view.findViewById(R.id.tvCity);
        etZipCode = view.findViewById(R.id.etZipCode);
        ivFlag = view.findViewById(R.id.ivFlag);
        btnNext = view.findViewById(R.id.btnNext);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mViewModel = new ViewModelProvider(requireActivity()).get(RateCalculatorViewModel.class);
        // Each value emitted by getRates only ends the Next button's loading state. Observing with
        // the view lifecycle owner drops the observer when the view is destroyed.
        mViewModel.getRates().observe(getViewLifecycleOwner(), this::handleError);

        // The request codes must match the cases in onActivityResult.
        cvCountry.setOnClickListener(view -> startActivityForResult(SelectCountryActivity.newIntent(requireContext(), selectedCountry), 1001));
        cvCity.setOnClickListener(view -> startActivityForResult(SelectCityActivity.newIntent(requireContext(), selectedCountry), 1002));

        btnNext.setOnClickListener(view -> {

            // A serviceable reply stores the destination after moving to step 2. Otherwise the
            // reply's error data is shown in a dialog. Loading stops either way.
            if (selectedCity != null) {
                btnNext.startLoading();
                mViewModel.verifyDestinationArea(selectedCity, selectedCountry).observe(getViewLifecycleOwner(), serviceableAreaResponseModel -> {

                    btnNext.stopLoading();

                    if (serviceableAreaResponseModel.isServiceable()) {
                        mViewModel.setStep(2);
                        mViewModel.setDestinationCity(selectedCity);
                        mViewModel.setDestinationCountry(selectedCountry);
                    } else {
                        ViewHelper.showErrorDialog(requireContext(), serviceableAreaResponseModel.getErrorData());
                    }
                });
            }

        });

    }

    /**
     * Shows the city row on every call, even for a null country, which otherwise changes nothing.
     * A non-null country sets the postcode row's visibility from its requirement and drops any
     * chosen city.
     */
    private void getUserCountry(CountryModel countryModel) {
        llCity.setVisibility(View.VISIBLE);

        if (countryModel != null) {

            selectedCountry = countryModel;

            if (!countryModel.isPostCodeRequired()) {
                llZipCode.setVisibility(View.GONE);
            } else
                llZipCode.setVisibility(View.VISIBLE);

            tvCountry.setText(countryModel.getCountry());
            ivFlag.setImageResource(countryModel.getFlagResource());

            selectedCity = null;
            tvCity.setText("");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results, a missing Intent, unknown request codes or missing extras leave the
        // state unchanged. The extras are read under exactly these keys.
        if (resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }
            switch (requestCode) {
                case 1001:
                    if (data.hasExtra("select_country"))
                        getUserCountry((CountryModel) data.getSerializableExtra("select_country"));
                    break;
                case 1002:
                    if (data.hasExtra("selected city zip code"))
                        setSelectedCityZipCode((City) data.getSerializableExtra("selected city zip code"));
                    break;
            }
        }

    }

    /**
     * The watcher is attached before setText, so filling in the city's postcode runs onTextChanged
     * immediately. That copies the text into selectedCity and sets Next's visibility.
     */
    private void setSelectedCityZipCode(City city) {
        this.selectedCity = city;
        btnNext.setVisibility(View.VISIBLE);
        etZipCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The null check means Next stays visible when no country is chosen. For example,
                // with a postcode-required country, clearing the field hides Next.
                if (charSequence.toString().isEmpty() && selectedCountry != null && selectedCountry.isPostCodeRequired()) {
                    btnNext.setVisibility(View.GONE);
                } else
                    btnNext.setVisibility(View.VISIBLE);

                // the city is cleared when another country is picked
                if (selectedCity != null)
                    selectedCity.setPostCode(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        tvCity.setText(city.getCity());
        etZipCode.setText(city.getPostCode());
    }

    private void handleError(ErrorData errorData) {
        btnNext.stopLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs a screen view under this name on every resume.
        AnalyticsHelper.logFragmentScreenView(this, "screen_rate_calculator_to");
    }
}
