/*
 * Shows the summary after a shipment is placed and then leaves for the dashboard. onCreate gets
 * the shared view model before readExtras, because readExtras stores the pickup response in it;
 * showSummary runs last and reads that state. The payment type extra is required, while the pickup
 * response and payment summary are optional. The summary shows the pickup reference, the payment
 * reference for online payments, the pickup window and date, the totals, and logs revenue and
 * purchase analytics. The confirm button, toolbar back and system back all call submitPickup. Its
 * success or error callback dismisses the loading dialog, clears the shared state and opens the
 * dashboard.
 */
package net.galtaro.ui.shipments.send;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import java.util.List;

import net.galtaro.BaseAppCompatActivity;
import net.galtaro.R;
import net.galtaro.SendShipmentViewModelFactory;
import net.galtaro.analytics.AnalyticsHelper;
import net.galtaro.helpers.ChargesHelper;
import net.galtaro.helpers.Constants;
import net.galtaro.helpers.ViewHelper;
import net.galtaro.model.CreatePickupResponseModel;
import net.galtaro.model.ErrorData;
import net.galtaro.model.PaymentSummaryModel;
import net.galtaro.model.RateCalculatorResponse;
import net.galtaro.ui.dashboard.DashboardActivity;
import net.galtaro.view.DeliveryDateView;
import net.galtaro.view.LoadingButton;
import net.galtaro.view.LogoToolbar;

public class SendShipmentResultActivity extends BaseAppCompatActivity {

    private LogoToolbar toolbar;
    private DeliveryDateView deliveryDateView;
    private TextView pickupReferenceText;
    private TextView totalCollectText;
    private TextView totalPayableText;
    private TextView currencyText;
    private LoadingButton submitButton;
    private SendShipmentViewModel viewModel;
    private Constants.PickupShipmentPaymentType paymentType;
    private TextView cashNoteText;
    private TextView paymentReferenceText;
    private LinearLayout paymentReferenceRow;
    private LinearLayout discountRow;
    private TextView discountText;
    private PaymentSummaryModel paymentSummary;
    /**
     * Set on the first submitPickup call, so repeated taps or back presses do not register
     * observers again or show a second dialog.
     */
    private boolean pickupSubmitted;

    public static Intent newIntent(Context context, Constants.PickupShipmentPaymentType paymentType) {
        Intent intent = new Intent(context, SendShipmentResultActivity.class);
        intent.putExtra("payment type", paymentType);
        // These flags clear the task, so this screen becomes the root and back cannot return to
        // the send-flow screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    public static Intent newIntentWithPickup(Context context, Constants.PickupShipmentPaymentType paymentType, CreatePickupResponseModel pickupResponse, PaymentSummaryModel paymentSummary) {
        Intent intent = new Intent(context, SendShipmentResultActivity.class);
        intent.putExtra("payment type", paymentType);
        intent.putExtra("PICKUP_RESPONSE", pickupResponse);
        intent.putExtra("PAYMENT_SUMMARY", paymentSummary);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    private void setupToolbar() {
        toolbar = findViewById(R.id.actionToolbar);
        toolbar.setTitle(getString(R.string.ship_summary_title));
        toolbar.resetHomeAsUpIndicator();
        // Toolbar back submits exactly like the confirm button.
        toolbar.setBackClickListener(this::submitPickup);
    }

    private void bindViews() {
        deliveryDateView = findViewById(R.id.deliveryDateView);
        pickupReferenceText = findViewById(R.id.pickupReferenceText);
        totalPayableText = findViewById(R.id.amountText);
        totalCollectText = findViewById(R.id.totalCollectText);
        submitButton = findViewById(R.id.confirmButton);
        currencyText = findViewById(R.id.currencyText);
        cashNoteText = findViewById(R.id.cashNoteText);
        paymentReferenceText = findViewById(R.id.paymentReferenceText);
        paymentReferenceRow = findViewById(R.id.paymentReferenceRow);
        discountRow = findViewById(R.id.discountRow);
        discountText = findViewById(R.id.discountText);
        submitButton.setOnClickListener(this::submitPickup);
    }

    /**
     * Removing observers stops a later emission of the same LiveData from starting another
     * dashboard navigation.
     */
    private void onPickupCreated(LiveData liveData, List<CreatePickupResponseModel> models) {
        ViewHelper.dismissLoadingDialog(getSupportFragmentManager());
        liveData.removeObservers(this);
        navigateToDashboard();
    }

    /**
     * An error also ends at the dashboard. No error message is shown here; only the dialog is
     * dismissed.
     */
    private void onPickupError(ErrorData errorData) {
        ViewHelper.dismissLoadingDialog(getSupportFragmentManager());
        navigateToDashboard();
    }

    private void navigateToDashboard() {
        // The shared state is cleared before leaving, so a new send flow starts empty.
        SendShipmentViewModelFactory.reset();
        Intent intent = new Intent(this, DashboardActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * view may be null when called from onBackPressed. Only the first call adds observers to
     * both LiveData sources.
     */
    private void submitPickup(View view) {
        if (pickupSubmitted) return;
        pickupSubmitted = true;
        ViewHelper.showLoadingDialog(getSupportFragmentManager());
        LiveData liveData = viewModel.getPayableShipments(true);
        // The LiveData is captured so onPickupCreated can detach this activity from it on the
        // first delivery.
        liveData.observe(this, list -> onPickupCreated(liveData, (List) list));
        viewModel.getShipmentsError().observe(this, this::onPickupError);
    }

    private void readExtras() {
        if (getIntent() != null) {
            if (getIntent().hasExtra("payment type")) {
                paymentType = (Constants.PickupShipmentPaymentType) getIntent().getSerializableExtra("payment type");
            } else throw new IllegalArgumentException("PAYMENT_TYPE missing object");
            if (getIntent().hasExtra("PICKUP_RESPONSE")) {
                // showSummary later reads this value back through getPickupResultData().
                viewModel.setPickupResponse((CreatePickupResponseModel) getIntent().getSerializableExtra("PICKUP_RESPONSE"));
            }
            if (getIntent().hasExtra("PAYMENT_SUMMARY")) {
                paymentSummary = (PaymentSummaryModel) getIntent().getSerializableExtra("PAYMENT_SUMMARY");
            }
        }
    }

    private void showSummary() {
        // A null response skips both reference fields. The screen then shows only the time window,
        // the date and the totals.
        CreatePickupResponseModel pickupResponse = viewModel.getPickupResultData().getValue();
        if (pickupResponse != null) {
            if (pickupResponse.getPickupReference() != null)
                pickupReferenceText.setText(pickupResponse.getPickupReference());
            // The reference row is shown only for ONLINE with a non-empty reference. A null
            // reference is treated as absent.
            if (paymentType.equals(Constants.PickupShipmentPaymentType.ONLINE) && pickupResponse.getPaymentReference() != null && !pickupResponse.getPaymentReference().isEmpty()) {
                paymentReferenceRow.setVisibility(View.VISIBLE);
                paymentReferenceText.setText(pickupResponse.getPaymentReference());
            }
        }
        // The window is shown as "ready - latest", for example "10:00 - 14:00".
        deliveryDateView.setTimeRaw(viewModel.getPickupReadyTimeValue() + " - " + viewModel.getPickupLatestTimeValue());
        // The pickup date must be non-null here, because getTime() is called on it
        // unconditionally.
        deliveryDateView.setDate(viewModel.getPickupDateValue().getTime());

        RateCalculatorResponse rate = viewModel.getSelectedProductValue();
        // The payment summary takes precedence over the product rate. On the rate path, collect
        // and payable show the same value, and the discount row keeps its layout visibility.
        if (paymentSummary != null) {
            // The exact comparison with 0 hides the row only for a zero discount. A discount of
            // 5.5 shows the row with the formatted amount.
            if (paymentSummary.getDiscountOnCollectCharge() == 0)
                discountRow.setVisibility(View.GONE);
            else {
                discountRow.setVisibility(View.VISIBLE);
                discountText.setText(ChargesHelper.formatAmount(paymentSummary.getDiscountOnCollectCharge(), ""));
            }
            totalCollectText.setText(ChargesHelper.formatAmount(paymentSummary.getTotalCollectCharge(), ""));
            totalPayableText.setText(ChargesHelper.formatAmount(paymentSummary.getTotalPayableCharges(), ""));
            currencyText.setText(ChargesHelper.resolveCurrency(paymentSummary.getCurrency()));
            // Analytics are logged from onCreate, so each time the activity is created they are
            // logged again.
            AnalyticsHelper.logRevenueEvent("send_success", paymentSummary.getTotalPayableCharges(), paymentSummary.getCurrency(), "Outbound");
            // The purchase is tagged with whatever the reference text holds at this point. That is
            // the pickup reference only if one was set above.
            AnalyticsHelper.logPurchase(paymentSummary.getTotalPayableCharges(), paymentSummary.getCurrency(), "Outbound", pickupReferenceText.getText().toString());
        } else if (rate != null) {
            totalCollectText.setText(ChargesHelper.formatAmount(rate.getRate().getValue().doubleValue(), ""));
            totalPayableText.setText(ChargesHelper.formatAmount(rate.getRate().getValue().doubleValue(), ""));
            currencyText.setText(ChargesHelper.resolveCurrency(rate.getRate().getCurrency()));
            AnalyticsHelper.logRevenueEvent("send_success", rate.getRate().getValue(), rate.getRate().getCurrency(), "Outbound");
            AnalyticsHelper.logPurchase(rate.getRate().getValue(), rate.getRate().getCurrency(), "Outbound", pickupReferenceText.getText().toString());
        }
        // The cash note is made visible only for CASH; for other types it keeps its layout
        // visibility.
        if (paymentType.equals(Constants.PickupShipmentPaymentType.CASH)) {
            cashNoteText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_shipment_summary);

        viewModel = new ViewModelProvider(this, SendShipmentViewModelFactory.getInstances()).get(SendShipmentViewModel.class);

        readExtras();
        setupToolbar();
        bindViews();
        showSummary();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsHelper.logActivityScreenView(this, "screen_send_success");
    }

    @Override
    public void onBackPressed() {
        // Back never leaves directly. It submits once, and later presses are ignored by the
        // pickupSubmitted guard.
        submitPickup(null);
    }
}
