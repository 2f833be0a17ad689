/*
 * Shows the result of a finished payment: the paid shipments, the payment reference and the charge
 * totals, all read from the launching Intent. In onCreate, readIntentExtras must run before
 * setupViews and setupRecyclerView, because both use the extras it fills. The button, the back key
 * and the one toolbar item each lead to onBackPressed. onBackPressed shows a loading dialog, asks
 * the view model for payable shipments and then opens the dashboard and finishes. In contactless
 * mode it first fetches shipments and updates their delivery type, and a shipments error also
 * dismisses the dialog and returns to the dashboard.
 */
package net.galtaro.ui.payment.shipments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import net.galtaro.BaseAppCompatActivity;
import net.galtaro.R;
import net.galtaro.analytics.AnalyticsHelper;
import net.galtaro.databinding.ActivityPaymentResultBinding;
import net.galtaro.helpers.ChargesHelper;
import net.galtaro.helpers.PaymentsHelper;
import net.galtaro.helpers.ViewHelper;
import net.galtaro.model.ErrorData;
import net.galtaro.model.PaymentReference;
import net.galtaro.model.PaymentSummaryModel;
import net.galtaro.model.ShipmentModel;
import net.galtaro.ui.dashboard.DashboardActivity;
import net.galtaro.view.adapter.PaymentShipmentDescriptionAdapter;

public class PaymentResultActivity extends BaseAppCompatActivity {
    private ActivityPaymentResultBinding binding;
    private PaymentSummaryModel paymentSummary;
    private PayableShipmentViewModel viewModel;
    private PaymentReference paymentReference;
    /**
     * Used when the Intent has no "payments_mode" extra.
     */
    private PaymentsHelper.PaymentsEnum paymentsMode = PaymentsHelper.PaymentsEnum.SHIPMENTS_PAYMENT;
    private PaymentShipmentDescriptionAdapter shipmentAdapter;
    private ArrayList payedShipments = new ArrayList();

    /**
     * The extra keys here must match those read in readIntentExtras, including the spelling
     * "payment_summery". NEW_TASK together with CLEAR_TASK clears the existing task, so this
     * screen becomes its root and earlier screens cannot be reached with back.
     */
    public static Intent newIntent(Context context, ArrayList payedShipments, PaymentReference paymentReference, PaymentSummaryModel paymentSummary, PaymentsHelper.PaymentsEnum paymentsMode) {
        Intent intent = new Intent(context,net.galtaro.ui.payment.shipments.PaymentResultActivity.class);
        intent.putExtra("payed_shipment_list", payedShipments);
        intent.putExtra("payment_summery", paymentSummary);
        intent.putExtra("payment_reference", paymentReference);
        intent.putExtra("payments_mode", paymentsMode);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    /**
     * With a null summary, no text is set and the views keep their layout values.
     */
    private void bindSummary() {
        PaymentSummaryModel paymentSummaryModel = this.paymentSummary;
        if (paymentSummaryModel != null) {
            this.binding.txt0.setText(ChargesHelper.formatAmount(paymentSummaryModel.getTotalCollectCharge(), ""));
            this.binding.txt1.setText(ChargesHelper.formatAmount(this.paymentSummary.getTotalCustomsCharge(), ""));
            this.binding.txt2.setText(ChargesHelper.formatAmount(this.paymentSummary.getTotalCashOnDeliveryCharge(), ""));
            // The discount row is hidden only when the discount is exactly 0.0. Any other value,
            // negative ones included, shows the row with the formatted amount.
            if (this.paymentSummary.getDiscountOnCollectCharge() == 0.0d) {
                this.binding.llResult.setVisibility(View.GONE);
            } else {
                this.binding.llResult.setVisibility(View.VISIBLE);
                this.binding.txt3.setText(ChargesHelper.formatAmount(this.paymentSummary.getDiscountOnCollectCharge(), ""));
            }
            this.binding.txt4.setText(ChargesHelper.formatAmount(this.paymentSummary.getTotalPayableCharges(), ""));
            this.binding.txt5.setText(ChargesHelper.resolveCurrency(this.paymentSummary.getCurrency()));
        }
    }

    private void setupRecyclerView() {
        this.shipmentAdapter = new PaymentShipmentDescriptionAdapter();
        this.binding.rvPayment.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        this.binding.rvPayment.setAdapter(this.shipmentAdapter);
        // The list comes straight from the Intent extra, so it must be set before this runs.
        this.shipmentAdapter.setItems(this.payedShipments);
    }

    private void setupViews() {
        // The shipment count is the only argument to the format string, so for 3 paid shipments
        // the string's placeholder gets 3.
        this.binding.txt6.setText(String.format(getString(R.string.s_shipments_paid), Integer.valueOf(this.payedShipments.size())));
        // paymentReference is dereferenced here, so a launch without "payment_reference" fails at
        // this point.
        this.binding.txt7.setText(this.paymentReference.getPnref());
        this.binding.btnToDastBoard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PaymentResultActivity.this.onBackButtonClicked(view);
            }
        });
    }

    /**
     * The error itself is not shown. A failure returns to the dashboard just as a success does.
     */
    private void onPaymentFailed(ErrorData errorData) {
        ViewHelper.dismissLoadingDialog(getSupportFragmentManager());
        returnToDashboard();
    }

    /**
     * Called for each emission of the payable-shipments LiveData, but only the first one gets this
     * far, because the observers are then removed.
     */
    private void onPaymentLoaded(LiveData liveData, List list) {
        ViewHelper.dismissLoadingDialog(getSupportFragmentManager());
        // Stop listening so the dashboard is opened only once.
        liveData.removeObservers(this);
        returnToDashboard();
    }

    /**
     * Finishing after the start removes this screen, so back from the dashboard does not return
     * here.
     */
    private void returnToDashboard() {
        startActivity(new Intent(this, DashboardActivity.class));
        finish();
    }

    private void readIntentExtras() {
        // A missing Intent is treated as a programming error and stops creation.
        if (getIntent() == null) {
            throw new RuntimeException("missing Intent");
        }
        this.paymentReference = (PaymentReference) getIntent().getSerializableExtra("payment_reference");
        this.paymentSummary = (PaymentSummaryModel) getIntent().getSerializableExtra("payment_summery");
        this.payedShipments = (ArrayList) getIntent().getSerializableExtra("payed_shipment_list");
        // Without this extra, paymentsMode keeps its SHIPMENTS_PAYMENT default.
        if (getIntent().hasExtra("payments_mode")) {
            this.paymentsMode = (PaymentsHelper.PaymentsEnum) getIntent().getSerializableExtra("payments_mode");
        }
    }

    private void loadPaymentResult() {
        // Observing with this activity as owner ties the callback to its lifecycle. The final
        // local lets the callback pass the same LiveData on so its observers can be removed.
        final LiveData payableShipments = this.viewModel.fetchPayableShipments(true);
        payableShipments.observe(this, new Observer<List>() {
            @Override
            public void onChanged(List list) {
                PaymentResultActivity.this.onPaymentLoaded(payableShipments, list);
            }
        });
    }

    @Override
    public void onBackPressed() {
        ViewHelper.showLoadingDialog(getSupportFragmentManager());
        this.viewModel.getShipmentsError().observe(this, new Observer<ErrorData>() {
            @Override
            public void onChanged(ErrorData errorData) {
                PaymentResultActivity.this.onPaymentFailed(errorData);
            }
        });
        if (this.paymentsMode == PaymentsHelper.PaymentsEnum.CONTACTLESS) {
            // Contactless payments update the delivery type before returning to the dashboard.
            this.viewModel.fetchShipments(false).observe(this, new Observer<List<ShipmentModel>>() {
                @Override
                public void onChanged(List<ShipmentModel> list) {
                    PaymentResultActivity.this.viewModel.updateDeliveryType(list, true).observe(PaymentResultActivity.this, new Observer<Void>() {
                        @Override
                        public void onChanged(Void ignored) {
                            PaymentResultActivity.this.loadPaymentResult();
                        }
                    });
                }
            });
            // A schedule-result emission also starts loadPaymentResult, so the screen reaches the
            // dashboard even when the delivery-type chain does not emit.
            this.viewModel.getScheduleResult().observe(this, new Observer<ErrorData>() {
                @Override
                public void onChanged(ErrorData errorData) {
                    PaymentResultActivity.this.loadPaymentResult();
                }
            });
            return;
        }
        loadPaymentResult();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.binding = ActivityPaymentResultBinding.inflate(getLayoutInflater());
        setContentView(this.binding.getRoot());
        this.viewModel = new ViewModelProvider(this).get(PayableShipmentViewModel.class);
        readIntentExtras();
        setupViews();
        setupRecyclerView();
        bindSummary();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the item with this id is treated as back. Any other item goes to the superclass.
        if (menuItem.getItemId() != 16908332) {
            return super.onOptionsItemSelected(menuItem);
        }
        onBackPressed();
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logged on every resume, not only the first showing.
        AnalyticsHelper.logActivityScreenView(this, "screen_payment_success_inbound");
    }

    private void onBackButtonClicked(View view) {
        onBackPressed();
    }

    // The back key goes through onBackPressed; other keys go to the superclass.
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }
}
