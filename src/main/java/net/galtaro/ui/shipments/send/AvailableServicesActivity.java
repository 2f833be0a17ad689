/*
 * Lets the user pick additional services for the chosen product and shows the resulting price.
 * onCreate binds the views and starts loading the offered services. When they arrive, each server
 * item is marked checked if it matches a service already stored in the view model. Every tap on an
 * offered service rebuilds the list of added services and asks the view model to recalculate
 * rates, and the result updates the amount and currency. Continue writes the checked items back
 * into the view model and finishes with RESULT_OK.
 */
package net.galtaro.ui.shipments.send;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.galtaro.BaseAppCompatActivity;
import net.galtaro.R;
import net.galtaro.SendShipmentViewModelFactory;
import net.galtaro.helpers.ChargesHelper;
import net.galtaro.model.AdditionalServicesResponseModel;
import net.galtaro.model.RateCalculatorResponse;
import net.galtaro.view.LoadingButton;
import net.galtaro.view.LogoToolbar;
import net.galtaro.view.adapter.AddedServicesAdapter;
import net.galtaro.view.adapter.AvailableServiceAdapter;

/**
 * Service picker with two lists: the services offered for the selected product, and the ones
 * already ticked. The view model comes from SendShipmentViewModelFactory.getInstances(), so the
 * product and services shown here come from what the send flow has already stored.
 */
@Deprecated
public class AvailableServicesActivity extends BaseAppCompatActivity {
    private SendShipmentViewModel viewModel;
    private LogoToolbar toolbar;
    private RecyclerView addedRecycler;
    private RecyclerView availableRecycler;

    private AvailableServiceAdapter availableAdapter;

    private AddedServicesAdapter addedAdapter;
    private TextView currencyText;
    private TextView amountText;
    private ContentLoadingProgressBar progressBar;
    private LoadingButton continueButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_available_services);

        viewModel = new ViewModelProvider(this, SendShipmentViewModelFactory.getInstances()).get(SendShipmentViewModel.class);

        setupToolbar();
        bindViews();
        setupAdapters();

        // The selected product may be absent. In that case the amount and currency keep their
        // layout values until a rate result arrives.
        if (viewModel.getSelectedProductValue()!=null) {
            amountText.setText(ChargesHelper.formatAmount(viewModel.getSelectedProductValue().getRate().getValue().doubleValue(),""));
            currencyText.setText(ChargesHelper.resolveCurrency(viewModel.getSelectedProductValue().getRate().getCurrency()));
        }
        // This only turns Continue on. If nothing is stored yet, Continue is enabled later by
        // onRatesLoaded, after the first tap returns rates.
        if (!viewModel.getSelectedServices().isEmpty()) {
            continueButton.setEnabled(true);
        }
    }

    private void setupAdapters() {
        availableAdapter = new AvailableServiceAdapter();
        availableRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        availableRecycler.setNestedScrollingEnabled(false);
        availableRecycler.setAdapter(availableAdapter);
        availableAdapter.setOnItemClickListener(this::onServiceSelected);
        // LiveData delivers only once this activity is at least started, so the callback runs
        // after addedAdapter below has been created, even though it is registered first.
        viewModel.fetchAdditionalServices().observe(this, this::onAdditionalServicesLoaded);

        addedAdapter = new AddedServicesAdapter();
        addedRecycler.setLayoutManager(new LinearLayoutManager(this));
        addedRecycler.setNestedScrollingEnabled(false);
        addedRecycler.setAdapter(addedAdapter);
        // This fills the added list from whatever is checked before the services load.
        // onAdditionalServicesLoaded refreshes it again once the load finishes.
        addedAdapter.setItems(availableAdapter.getCheckedItems());

    }

    private void setupToolbar() {
        toolbar = findViewById(R.id.actionToolbar);
        toolbar.resetHomeAsUpIndicator();
    }

    private void bindViews() {
        addedRecycler = findViewById(R.id.recyclerAdded);
        availableRecycler = findViewById(R.id.recyclerAvailableServices);
        currencyText = findViewById(R.id.currencyText);
        amountText = findViewById(R.id.amountText);
        progressBar = findViewById(R.id.progress);
        continueButton = findViewById(R.id.continueButton);
        continueButton.setOnClickListener(this::onContinueClicked);
    }

    private void onAdditionalServicesLoaded(List<AdditionalServicesResponseModel> models) {
        // Each server item is first cleared, then checked if equals() matches any stored
        // selection. For example, server [A, B, C] with stored [B] ends with only B checked, even
        // if A was flagged before.
        for (AdditionalServicesResponseModel modelFromServerList : models) {
                modelFromServerList.setChecked(false);
            for (AdditionalServicesResponseModel modelFromLocalList: viewModel.getSelectedServices()) {
                if (modelFromServerList.equals(modelFromLocalList)) {
                    modelFromServerList.setChecked(true);
                }
            }
        }
        availableAdapter.setItems(models);
        addedAdapter.setItems(availableAdapter.getCheckedItems());
        progressBar.hide();
    }

    private void onContinueClicked(View view) {
        // This screen writes the selection back to the view model only here; taps only trigger
        // rate recalculation.
        viewModel.setSelectedServices(availableAdapter.getCheckedItems());
        setResult(RESULT_OK, new Intent());
        finish();
    }

    /**
     * With a selected product, every rate whose product type equals that product's type updates
     * the price and is marked checked. With no product, the first rate is used. An empty list with
     * no product leaves the price unchanged but still re-enables Continue.
     */
    private void onRatesLoaded(List<RateCalculatorResponse> rates) {
        continueButton.stopLoading();
        continueButton.setEnabled(true);
        if (viewModel.getSelectedProductValue() != null) {
            for (RateCalculatorResponse rate : rates) {
                if (rate.getProductType().equals(viewModel.getSelectedProductValue().getProductType())) {
                    currencyText.setText(ChargesHelper.resolveCurrency(rate.getRate().getCurrency()));
                    amountText.setText(ChargesHelper.formatAmount(rate.getRate().getValue().doubleValue(), ""));
                    rate.setChecked(true);
                }
            }
        } else if (!rates.isEmpty()) {
            currencyText.setText(ChargesHelper.resolveCurrency(rates.get(0).getRate().getCurrency()));
            amountText.setText(ChargesHelper.formatAmount(rates.get(0).getRate().getValue().doubleValue(), ""));
            rates.get(0).setChecked(true);
        }
    }

    private void onServiceSelected(View v, AdditionalServicesResponseModel model, int position) {
        addedAdapter.setItems(availableAdapter.getCheckedItems());
        // The button shows loading until onRatesLoaded stops it, so Continue waits on the
        // recalculated price.
        continueButton.startLoading();

        viewModel.calculateRatesForServices((List<AdditionalServicesResponseModel>) availableAdapter.getCheckedItems()).observe(this, this::onRatesLoaded);
    }
}
