/*
 * Shows quotes for the request passed in the intent, with a horizontal list of rates and three
 * summary rows for origin, destination and contents. Each summary row has a change link that
 * finishes the activity with a step position for the wizard. Rates come from calculateRate unless
 * cachedRates already holds entries, and errors arrive on the view model's error stream and open a
 * dialog. The continue button stays disabled until showRates runs, then opens the send-shipment
 * screen with the same request. onCreate has to read the request before setupViews and loadRates,
 * because both of them use it.
 */
package net.galtaro.ui.dashboard.ui.ratecalculator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import net.galtaro.BaseAppCompatActivity;
import net.galtaro.R;
import net.galtaro.analytics.AnalyticsHelper;
import net.galtaro.client.RateCalculatorRequestModel;
import net.galtaro.databinding.ActivityRateCalculatorResultBinding;
import net.galtaro.helpers.ChargesHelper;
import net.galtaro.helpers.ViewHelper;
import net.galtaro.model.ErrorData;
import net.galtaro.model.RateCalculatorResponse;
import net.galtaro.ui.shipments.send.SendShipmentActivity;
import net.galtaro.view.adapter.RateCalculatorProductAdapter;

public class RateCalculatorResultActivity extends BaseAppCompatActivity {
    private ActivityRateCalculatorResultBinding binding;
    private RateCalculatorViewModel viewModel;
    private RateCalculatorRequestModel requestModel;
    private ArrayList cachedRates;
    private RateCalculatorProductAdapter productAdapter;

    /**
     * The request goes in as an extra under the key that onCreate checks and reads back with
     * getSerializableExtra.
     */
    public static Intent newIntent(Context context, RateCalculatorRequestModel mRequestModel) {
        Intent intent = new Intent(context, RateCalculatorResultActivity.class);
        intent.putExtra("rate calculator request", mRequestModel);
        return intent;
    }

    private void loadRates() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        productAdapter = new RateCalculatorProductAdapter();
        binding.recyclerView.setAdapter(productAdapter);
        binding.recyclerView.setNestedScrollingEnabled(true);
        // The progress bar shows and the continue button is disabled until showRates shows the
        // rates.
        binding.progressBar.show();
        binding.loadingButton.setEnabled(false);
        if (cachedRates != null && !cachedRates.isEmpty()) {
            showRates(cachedRates);
        } else {
            // Each call returns a new LiveData from the repository, and the observer on it lasts
            // only as long as this activity's lifecycle.
            viewModel.calculateRate(requestModel)
                    .observe(this, rates -> showRates((List) rates));
            // Despite its name, getRates returns the error LiveData, so every ErrorData it emits
            // opens an error dialog.
            viewModel.getRates().observe(this, new Observer<ErrorData>() {
                @Override
                public void onChanged(ErrorData errorData) {
                    ViewHelper.showErrorDialog(RateCalculatorResultActivity.this, errorData);
                }
            });
        }
    }

    private void setupViews() {
        binding.loadingButton.setOnClickListener(this::openSendShipment);
        // As an example, a city "Lyon", a country name "France" and a post code "69001" give
        // "Lyon,France 69001", with no space after the comma, matching the destination row.
        binding.presetItemsFirst.setSecondaryText(String.format("%s,%s %s", requestModel.getOriginCity(), requestModel.getOriginCountryName(), requestModel.getOriginPostCode()));
        binding.presetItemsSecond.setSecondaryText(String.format("%s,%s %s", requestModel.getDestinationCity(), requestModel.getDestinationCountryName(), requestModel.getDestinationPostCode()));
        // getTotalWeight() must be non-null, because toString is called on it. Weight 2.5 with
        // unit "kg" and category "Documents" gives "Documents, 2.5 kg".
        binding.presetItemsThird.setSecondaryText(String.format("%s, %s %s", requestModel.getProductCategory(), requestModel.getTotalWeight().toString(), requestModel.getWeightUnit()));
        // Origin and destination both return step 0, because page 0 of the wizard collects them.
        // Contents returns step 1.
        binding.presetItemsFirst.setOnChangeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("Step position", 0);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        binding.presetItemsSecond.setOnChangeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("Step position", 0);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });

        binding.presetItemsThird.setOnChangeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("Step position", 1);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });

    }

    /**
     * Shows the list, fills the adapter, stops the progress bar and enables continue. The rates
     * label is set only when a currency was found.
     */
    private void showRates(List rates) {
        binding.recyclerView.setVisibility(View.VISIBLE);
        productAdapter.setItems(rates);
        binding.progressBar.hide();
        binding.loadingButton.setEnabled(true);
        // If the list is empty, countryCode stays empty and the label keeps its layout text.
        String countryCode = "";
        // The currency of the last rate is used for the label
        for (RateCalculatorResponse rateCalculatorResponse : (List<RateCalculatorResponse>) rates)
            countryCode = rateCalculatorResponse.getRate().getCurrency();
        if (!countryCode.isEmpty())
            binding.secondText.setText(String.format(getString(R.string.rate_label_rates_in), ChargesHelper.getCountryName(countryCode)));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRateCalculatorResultBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        viewModel = new ViewModelProvider(this).get(RateCalculatorViewModel.class);
        // A missing request extra fails right away with an exception rather than later in
        // setupViews.
        if (getIntent() != null) {
            if (!getIntent().hasExtra("rate calculator request"))
                throw new IllegalArgumentException("RATE_CALCULATOR_REQUEST missing object");
            requestModel = (RateCalculatorRequestModel) getIntent().getSerializableExtra("rate calculator request");
        }
        setupViews();
        loadRates();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, including the return from the send-shipment screen, so the
        // screen view can be logged more than once per visit.
        AnalyticsHelper.logActivityScreenView(this, "screen_rate_calculator_result");
    }

    private void openSendShipment(View v) {
        // Passes the same request the quotes were calculated from.
        startActivity(SendShipmentActivity.newIntentWithRate(this, requestModel));
    }
}
