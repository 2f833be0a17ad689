/*
 * Builds the detail screen from the shipment passed in the intent, then fills the timeline from a
 * history request and reports repository errors in a dialog. The shipment field is the state the
 * methods share: onCreate reads it from the intent, isPickupCancellable and loadHistory read it,
 * and onPickupCancelled replaces it with the copy found by a search on its shipment number.
 * Cancelling takes two requests in order, a cancel and then that search, and the search is started
 * only after the cancel request emits. After a cancellation the card, the button's visibility, the
 * screen result and the timeline are all refreshed from the replaced shipment.
 */
package net.galtaro.ui.shipments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Locale;

import net.galtaro.BaseAppCompatActivity;
import net.galtaro.R;
import net.galtaro.Repository.ShipmentsRepository;
import net.galtaro.analytics.AnalyticsHelper;
import net.galtaro.helpers.ChargesHelper;
import net.galtaro.helpers.PaymentsHelper;
import net.galtaro.helpers.ViewHelper;
import net.galtaro.model.ErrorData;
import net.galtaro.model.GaltaroNowDetails;
import net.galtaro.model.ShipmentCharge;
import net.galtaro.model.ShipmentCharges;
import net.galtaro.model.ShipmentHistoryModel;
import net.galtaro.model.ShipmentModel;
import net.galtaro.model.ShipmentStatus;
import net.galtaro.view.GaltaroDialog;
import net.galtaro.view.GaltaroLoadingProgressBar;
import net.galtaro.view.LoadingButton;
import net.galtaro.view.LogoToolbar;
import net.galtaro.view.ShipmentView;
import net.galtaro.view.adapter.ShipmentTimeLineAdapter;

/**
 * One shipment: its card (shared with the list under the transition name "shipmentView"), its
 * charges, the timeline of its tracking events, loaded from the server (the latest one until it is
 * tapped), and, while its courier pickup can still be cancelled, a cancel button. A cancelled
 * pickup ends the screen's result as RESULT_OK with the updated shipment in "canceled_pick_up".
 */
public class ShipmentDetailsActivity extends BaseAppCompatActivity {
    /**
     * createIntent writes this key and onCreate reads it back with getSerializableExtra, so both
     * must use it and the shipment must stay Serializable.
     */
    private static final String EXTRA_SHIPMENT = "shipment";

    /**
     * Replaced after a cancelled pickup; every later bind, visibility check, result and history
     * load use the replaced value.
     */
    private ShipmentModel shipment;
    private ShipmentTimeLineAdapter timeLineAdapter;
    private GaltaroLoadingProgressBar progressBar;
    private ShipmentView shipmentView;
    private LoadingButton cancelPickupButton;

    public static Intent createIntent(Context context, ShipmentModel shipment) {
        Intent intent = new Intent(context, ShipmentDetailsActivity.class);
        intent.putExtra(EXTRA_SHIPMENT, shipment);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shipment_details);
        // The extra must be present: the card binding, the charges and the history load all
        // dereference shipment.
        shipment = (ShipmentModel) getIntent().getSerializableExtra(EXTRA_SHIPMENT);

        LogoToolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setBackClickListener(v -> finish());

        shipmentView = findViewById(R.id.shipmentView);
        shipmentView.setTransitionName("shipmentView");
        shipmentView.bind(shipment, PaymentsHelper.PaymentsEnum.SHIPMENT_DETAILS);
        showCharges(shipment.getChargesInfo());

        cancelPickupButton = findViewById(R.id.cancelPickupButton);
        // Decided here and once more after a cancellation; nothing else rechecks it while the
        // screen is open.
        cancelPickupButton.setVisibility(isPickupCancellable() ? View.VISIBLE : View.GONE);
        cancelPickupButton.setOnClickListener(v -> cancelPickup());

        progressBar = findViewById(R.id.progressBar);
        RecyclerView timeLine = findViewById(R.id.recyclerView);
        timeLine.setLayoutManager(new LinearLayoutManager(this));
        timeLineAdapter = new ShipmentTimeLineAdapter();
        // Tapping the latest event shows or hides the earlier ones.
        timeLineAdapter.setOnItemClickListener((view, item, position) -> timeLineAdapter.setExpanded(!timeLineAdapter.isExpanded()));
        timeLine.setAdapter(timeLineAdapter);

        // Observed with this activity as owner, so the observer ends with the screen. Any error
        // posted here hides the progress bar, stops the button's spinner and shows a dialog,
        // whichever request failed.
        LiveData<ErrorData> errors = ShipmentsRepository.getInstance().resetErrors();
        errors.observe(this, errorData -> {
            progressBar.setVisibility(View.GONE);
            cancelPickupButton.stopLoading();
            ViewHelper.showErrorDialog(this, errorData);
        });
        // First history load; the progress bar stays visible until it answers or an error arrives.
        loadHistory();
    }

    /**
     * One row per kind of charge the shipment has, then the total; nothing without charges.
     */
    private void showCharges(ShipmentCharges charges) {
        // Without charge info no rows are added and the layout keeps the visibility it has in the
        // layout file.
        if (charges == null) {
            return;
        }
        LinearLayout chargesLayout = findViewById(R.id.chargesLayout);
        // kinds and titles are parallel arrays: the title at index i labels the charge at index i,
        // so both must be reordered together. Null kinds are skipped, so a shipment with only
        // customs charges shows two rows, customs and total.
        ShipmentCharge[] kinds = {charges.getCustomsCharges(), charges.getCashOnDeliveryCharges(), charges.getCollectCharges()};
        int[] titles = {R.string.customs_charges, R.string.cash_on_delivery, R.string.collect_charges};
        for (int i = 0; i < kinds.length; i++) {
            if (kinds[i] != null) {
                addChargeRow(chargesLayout, titles[i], kinds[i].getAmount(), charges.getCurrency());
            }
        }
        // The total row is always added and shows the server's total, not a sum of the rows above.
        addChargeRow(chargesLayout, R.string.total, charges.getTotal(), charges.getCurrency());
        chargesLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Two decimals and the currency, as the shipment card shows its payable amount.
     */
    private void addChargeRow(LinearLayout chargesLayout, int title, double amount, String currency) {
        // Not attached on inflation, so the row gets layout params from chargesLayout but is added
        // only by the addView below.
        View row = LayoutInflater.from(this).inflate(R.layout.row_custom_charge, chargesLayout, false);
        ((TextView) row.findViewById(R.id.text_title)).setText(title);
        ((TextView) row.findViewById(R.id.text_detail)).setText(String.format(Locale.getDefault(), "%.2f %s", amount, ChargesHelper.resolveCurrency(currency)));
        // The default locale decides the decimal separator: 7.5 may show as 7.50 or 7,50, followed
        // by whatever resolveCurrency returns.
        chargesLayout.addView(row);
    }

    /**
     * Only the shipper's own pickup, booked in the app, and only while it is submitted or assigned
     * to a courier.
     */
    private boolean isPickupCancellable() {
        GaltaroNowDetails pickup = shipment.getGaltaroNowDetails();
        // Statuses are compared with ShipmentStatus ordinals, so reordering that enum changes
        // which stored values match. cancelPickup reads the collection GUID without a check; it is
        // only reachable while this returns true, which requires that GUID to be non-empty.
        return shipment.isOutgoing() && pickup != null && !TextUtils.isEmpty(pickup.getCollectionGuid())
                && (pickup.getCollectionStatus() == ShipmentStatus.PickupSubmitted.ordinal()
                || pickup.getCollectionStatus() == ShipmentStatus.PickupAssigned.ordinal());
    }

    /**
     * Cancels the pickup, then tracks the shipment again for its new status, which the card, the
     * timeline and the screen's result take.
     */
    private void cancelPickup() {
        // The spinner runs until onPickupCancelled or the error observer stops it.
        cancelPickupButton.startLoading();
        // The emitted message itself is unused; its arrival only triggers the search for the
        // shipment's new status.
        ShipmentsRepository.getInstance().cancelPickup(shipment.getGaltaroNowDetails().getCollectionGuid()).observe(this, message -> {
            LiveData<List<ShipmentModel>> tracked = ShipmentsRepository.getInstance().searchShipments(shipment.getShipmentNumber());
            tracked.observe(this, this::onPickupCancelled);
        });
    }

    private void onPickupCancelled(List<ShipmentModel> tracked) {
        for (ShipmentModel updated : tracked) {
            // Matched by id; if no search result matches, shipment keeps its old value and the
            // screen is refreshed with unchanged data.
            if (updated.getId() == shipment.getId()) {
                shipment = updated;
            }
        }
        shipmentView.bind(shipment, PaymentsHelper.PaymentsEnum.SHIPMENT_DETAILS);
        cancelPickupButton.stopLoading();
        // Recomputed from the new status, so once the pickup is no longer submitted or assigned
        // the button disappears.
        cancelPickupButton.setVisibility(isPickupCancellable() ? View.VISIBLE : View.GONE);
        // Set on each search emission, so the caller receives the latest copy of the shipment when
        // this screen finishes.
        setResult(RESULT_OK, new Intent().putExtra("canceled_pick_up", shipment));
        // Reloads so the cancellation can show up in the timeline.
        loadHistory();
        GaltaroDialog.showMessageDialog(this, getString(R.string.pickup_cancelled));
    }

    private void loadHistory() {
        progressBar.setVisibility(View.VISIBLE);
        // Each call creates a new request and observer. A null history leaves the current items in
        // place, but the progress bar is hidden either way.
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
        // Logged on every resume, including a return from another screen, not only on first
        // display.
        AnalyticsHelper.logActivityScreenView(this, "screen_shipment_details");
    }
}
