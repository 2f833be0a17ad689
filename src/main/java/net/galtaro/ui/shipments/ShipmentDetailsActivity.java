package net.galtaro.ui.shipments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.galtaro.BaseAppCompatActivity;
import net.galtaro.R;
import net.galtaro.Repository.ShipmentsRepository;
import net.galtaro.analytics.AnalyticsHelper;
import net.galtaro.helpers.PaymentsHelper;
import net.galtaro.model.ShipmentHistoryModel;
import net.galtaro.model.ShipmentModel;
import net.galtaro.view.GaltaroLoadingProgressBar;
import net.galtaro.view.LogoToolbar;
import net.galtaro.view.ShipmentView;
import net.galtaro.view.adapter.ShipmentTimeLineAdapter;

/**
 * One shipment: its card (shared with the list under the transition name "shipmentView") and
 * the timeline of its tracking events, loaded from the server.
 */
public class ShipmentDetailsActivity extends BaseAppCompatActivity {
    private static final String EXTRA_SHIPMENT = "shipment";

    private ShipmentModel shipment;
    private ShipmentTimeLineAdapter timeLineAdapter;
    private GaltaroLoadingProgressBar progressBar;

    public static Intent createIntent(Context context, ShipmentModel shipment) {
        Intent intent = new Intent(context, ShipmentDetailsActivity.class);
        intent.putExtra(EXTRA_SHIPMENT, shipment);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shipment_details);
        shipment = (ShipmentModel) getIntent().getSerializableExtra(EXTRA_SHIPMENT);

        LogoToolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setBackClickListener(v -> finish());

        ShipmentView shipmentView = findViewById(R.id.shipmentView);
        shipmentView.setTransitionName("shipmentView");
        shipmentView.bind(shipment, PaymentsHelper.PaymentsEnum.SHIPMENT_DETAILS);

        progressBar = findViewById(R.id.progressBar);
        RecyclerView timeLine = findViewById(R.id.recyclerView);
        timeLine.setLayoutManager(new LinearLayoutManager(this));
        timeLineAdapter = new ShipmentTimeLineAdapter();
        timeLineAdapter.setExpanded(true);
        timeLine.setAdapter(timeLineAdapter);

        loadHistory();
    }

    private void loadHistory() {
        progressBar.setVisibility(View.VISIBLE);
        ShipmentsRepository.getInstance().loadShipmentHistory(shipment.getId()).observe(this, new Observer<List<ShipmentHistoryModel>>() {
            @Override
            public void onChanged(List<ShipmentHistoryModel> history) {
                progressBar.setVisibility(View.GONE);
                if (history != null) {
                    timeLineAdapter.setItems(history);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsHelper.logActivityScreenView(this, "screen_shipment_details");
    }
}
