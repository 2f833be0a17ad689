/*
 * Lets the user search shipments by number and shows the results, recent search history or an
 * empty state. onCreate binds the views, sets up both lists, and observes the view model's history
 * and error LiveData. Submitting a query observes a fresh searchShipments LiveData. A non-empty
 * result records the first shipment number through trackShipment. Tapping a history entry submits
 * it again, and tapping a result opens ShipmentDetailsActivity.
 */
package net.galtaro.ui.shipments.track;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.List;

import net.galtaro.BaseAppCompatActivity;
import net.galtaro.R;
import net.galtaro.analytics.AnalyticsHelper;
import net.galtaro.helpers.ViewHelper;
import net.galtaro.model.ErrorData;
import net.galtaro.model.ShipmentModel;
import net.galtaro.ui.shipments.ShipmentDetailsActivity;
import net.galtaro.view.GaltaroLoadingProgressBar;
import net.galtaro.view.LogoToolbar;
import net.galtaro.view.adapter.ActiveShipmentsAdapter;
import net.galtaro.view.adapter.TrackingHistoryAdapter;

public class ShipmentTrackingActivity extends BaseAppCompatActivity {

    private ShipmentTrackingViewModel viewModel;
    private SearchView searchView;
    private GaltaroLoadingProgressBar progressBar;
    private LinearLayout emptyLayout;
    private MaterialCardView historyCard;
    private RecyclerView activeShipmentsRecycler;
    private RecyclerView historyRecycler;
    private LogoToolbar toolbar;
    private TrackingHistoryAdapter historyAdapter;
    private ActiveShipmentsAdapter activeShipmentsAdapter;

    /**
     * Any error clears the result list and shows the empty layout, hiding both the history card
     * and the results list.
     */
    private void handleError(ErrorData errorData) {

        progressBar.hide();
        activeShipmentsAdapter.setItems(new ArrayList<>());
        emptyLayout.setVisibility(View.VISIBLE);
        historyCard.setVisibility(View.GONE);
        activeShipmentsRecycler.setVisibility(View.GONE);
    }

    private void setupHistoryList() {

        historyAdapter = new TrackingHistoryAdapter();
        historyRecycler.setLayoutManager(new LinearLayoutManager(this));
        historyRecycler.setAdapter(historyAdapter);

        historyAdapter.setOnItemClickListener(this::onHistoryItemClick);
        // Observed only after the adapter exists, so the first history delivery has somewhere to
        // go.
        viewModel.getHistory().observe(this, this::showHistory);
    }

    private void setupActiveShipmentsList() {

        activeShipmentsAdapter = new ActiveShipmentsAdapter();
        activeShipmentsRecycler.setLayoutManager(new LinearLayoutManager(this));
        activeShipmentsRecycler.setAdapter(activeShipmentsAdapter);
        activeShipmentsAdapter.setOnItemClickListener(this::openShipmentDetails);
    }

    private void setupToolbar() {
        toolbar = findViewById(R.id.toolBar);
        toolbar.setTitle(R.string.track_shipment_title);
        toolbar.resetHomeAsUpIndicator();
    }

    private void bindViews() {

        searchView = findViewById(R.id.icon);
        emptyLayout = findViewById(R.id.emptyLayout);
        historyCard = findViewById(R.id.cardHistory);
        historyRecycler = findViewById(R.id.recycleHistory);
        activeShipmentsRecycler = findViewById(R.id.activeShipments);
        progressBar = findViewById(R.id.progressBar);
        // Submitting hides the keyboard and shows the progress bar, and the search observer later
        // hides it.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                ViewHelper.hideKeyboard(ShipmentTrackingActivity.this, searchView);
                progressBar.show();

                // Each submit observes the LiveData returned for that query, with the activity as
                // lifecycle owner.
                viewModel.searchShipments(query).observe(ShipmentTrackingActivity.this, shipmentModels -> {
                    showSearchResults(shipmentModels);
                });
                // Returning false leaves the SearchView free to run its default submit action.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
    }

    /**
     * A tap on the text1 view puts that entry in the search box and submits it, which runs
     * onQueryTextSubmit. A click on any view of a row saves the adapter's current items as
     * history.
     */
    private void onHistoryItemClick(View view, String model, int position) {

        if (view.getId() == R.id.text1) {
            searchView.setQuery(model, true);
        }
        viewModel.saveHistory(historyAdapter.getItems());
    }

    private void showHistory(List<String> history) {

        // An empty history hides the card instead of showing an empty list.
        if (history.size() > 0) {
            historyCard.setVisibility(View.VISIBLE);
            historyAdapter.setItems(history);
        } else {
            historyCard.setVisibility(View.GONE);
        }
    }

    private void showSearchResults(List<ShipmentModel> shipmentModels) {

        progressBar.hide();
        activeShipmentsAdapter.setItems(shipmentModels);

        // With no results, the history card stays visible next to the empty layout so a past query
        // can be picked. Any result hides both.
        if (shipmentModels.isEmpty()) {
            emptyLayout.setVisibility(View.VISIBLE);
            historyCard.setVisibility(View.VISIBLE);
            activeShipmentsRecycler.setVisibility(View.GONE);
        } else {

            // Only the first result's number is recorded.
            viewModel.trackShipment(shipmentModels.get(0).getShipmentNumber());
            historyCard.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
            activeShipmentsRecycler.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shipment_tracking);

        // The default provider builds this AndroidViewModel through its Application constructor.
        viewModel = new ViewModelProvider(this).get(ShipmentTrackingViewModel.class);

        // bindViews must run before the list setup, because both setup methods use the recycler
        // fields it assigns.
        setupToolbar();
        bindViews();
        setupActiveShipmentsList();
        setupHistoryList();

        viewModel.getErrors().observe(this, this::handleError);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //region Analytics
        AnalyticsHelper.logActivityScreenView(this, "screen_tracking_shipment");
        //endregion
    }

    private void openShipmentDetails(View view, ShipmentModel model, int position) {

        startActivity(ShipmentDetailsActivity.createIntent(this, model));
    }
}
