/*
 * Shipment card that fills the number, description, sender, status, expected delivery date, weight
 * and a payment badge from a ShipmentModel, or a reduced set from a ReturnShipmentModel. The
 * constructor inflates the layout and caches the child views, and both binding methods only write
 * to these cached views. The payment badge has three states chosen from the charges info: "pay
 * now" with the amount and a click that opens payment, "paid" with a check icon, or invisible.
 * Outgoing shipments always hide the badge. Long-pressing the number copies it to the clipboard.
 */
package net.galtaro.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

import net.galtaro.R;
import net.galtaro.client.Format;
import net.galtaro.helpers.ChargesHelper;
import net.galtaro.helpers.PaymentsHelper;
import net.galtaro.helpers.WeightHelper;
import net.galtaro.model.ShipmentModel;
import net.galtaro.model.cir.ReturnShipmentModel;
import net.galtaro.ui.payment.shipments.PayableShipmentsActivity;

public class ShipmentView extends FrameLayout {

    private TextView numberText;
    private TextView descriptionText;
    private TextView supplierText;
    private TextView statusText;
    private AppCompatImageView descriptionIcon;
    private AppCompatImageView stepsImage;
    private TextView deliveryDateText;
    private ShapeableImageView statusIcon;
    private TextView weightText;
    private MaterialCardView paymentCard;
    private AppCompatTextView payButtonText;
    private TextView payableAmountText;

    /**
     * inflateView has to run before findViews, or every lookup would return null; initAttributes
     * does nothing.
     */
    public ShipmentView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
        inflateView(context);
        findViews();
    }

    private void initAttributes(Context cnt, @Nullable AttributeSet attributeSet) {

    }

    private void findViews() {
        numberText = findViewById(R.id.number_text);
        descriptionText = findViewById(R.id.description_text);
        supplierText = findViewById(R.id.supplier_text);
        statusText = findViewById(R.id.status_text);
        descriptionIcon = findViewById(R.id.description_icon);
        stepsImage = findViewById(R.id.steps_image);
        deliveryDateText = findViewById(R.id.delivery_date_time_text);
        statusIcon = findViewById(R.id.status_image);
        weightText = findViewById(R.id.weight_text);
        paymentCard = findViewById(R.id.payment_card);
        payButtonText = findViewById(R.id.pay_button_text);
        payableAmountText = findViewById(R.id.payable_amount_text);
    }

    /**
     * Each call overwrites texts, icons, listeners and the badge state, which makes repeated binds
     * of one view possible. It never sets the visibility of deliveryDateText or weightText, and
     * setReturnShipment makes both INVISIBLE.
     */
    public void bind(final ShipmentModel model, PaymentsHelper.PaymentsEnum paymentsEnum) {
        numberText.setText(model.getShipmentNumber());
        descriptionText.setText(model.getShipmentDescription());
        descriptionIcon.setImageResource(model.getShipmentDescriptionIcon());

        paymentsEnum.equals(PaymentsHelper.PaymentsEnum.SHIPMENT_DETAILS);
        numberText.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // getSystemService may return null; in that case nothing is copied and no toast is
                // shown.
                ClipboardManager clipboard = (ClipboardManager) v.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Tracking Number", model.getShipmentNumber());
                if (clipboard != null) {
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(getContext(), getContext().getString(R.string.fo_toast_text), Toast.LENGTH_SHORT).show();
                }
                // Returning false reports the long press as not consumed.
                return false;
            }
        });

        // Falls back to the shipper name only when getSupplier() is null; an empty supplier string
        // is still used.
        String supplier = model.getSupplier() != null ? model.getSupplier() : model.getShipperName();
        supplierText.setText(
                String.format(
                        getContext().getString(R.string.fo_from_name),
                        supplier
                )
        );

        // Cleared first, so a shipment with no date, or a date that cannot be parsed, does not
        // keep the previous shipment's text.
        deliveryDateText.setText(null);
        // TextUtils.isEmpty covers both null and "", so neither reaches the parser.
        if (!TextUtils.isEmpty(model.getExpectedDeliveryDate())) {
            try {
                // Parsed with Format.usDate and shown with Format.dayMonthYear. An empty or
                // unparseable date leaves deliveryDateText empty.
                Date deliveryDate = Format.usDate.parse(model.getExpectedDeliveryDate());
                if (deliveryDate != null) {
                    deliveryDateText.setText(
                            String.format(
                                    getContext().getString(R.string.dsm_estimated_delivery),
                                    Format.dayMonthYear.format(deliveryDate)
                            )
                    );
                }
            } catch (ParseException e) {
                // On a parse failure the stack trace is printed and the date text stays cleared.
                e.printStackTrace();
            }
        }
        // Without last update info, the status text, icons and steps image keep whatever an
        // earlier bind set.
        if (model.getLastUpdateInfo() != null) {
            statusText.setText(model.getLastUpdateInfo().getStatusDescription());
            statusIcon.setBackgroundResource(model.getLastUpdateInfo().getStatusColor());
            statusIcon.setImageResource(model.getLastUpdateInfo().getStatusIcon());

            stepsImage.setImageResource(model.getLastUpdateInfo().getStepsImage());
        }

        weightText.setText(WeightHelper.formatWeight(getContext(), model.getWeight(), model.getWeightUnit()));

        // The "pay now" state needs charges that are not settled and a payable online total other
        // than 0, so a negative total also qualifies.
        if (model.getChargesInfo() != null && !model.getChargesInfo().isSettled() && model.getChargesInfo().getPayableOnlineTotal() != 0) {
            paymentCard.setVisibility(View.VISIBLE);
            payableAmountText.setVisibility(View.VISIBLE);
            paymentCard.setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.primary));
            payButtonText.setText(R.string.pay_now);
            payButtonText.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            // Removes the check icon that the "paid" state may have set on an earlier bind.
            payButtonText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);

            // Uses the default locale, so a total of 12.5 shows as "12.50" followed by the
            // resolved currency, or with a comma decimal separator in locales that use one.
            String amountString = String.format(Locale.getDefault(), "%.2f %s", model.getChargesInfo().getPayableOnlineTotal(), ChargesHelper.resolveCurrency(model.getChargesInfo().getCurrency()));
            payableAmountText.setText(amountString);

            paymentCard.setOnClickListener(v -> onPayClick(model, paymentsEnum, v));
        } else if (model.getChargesInfo() != null && model.getChargesInfo().isSettled() && model.getChargesInfo().getPayableOnlineTotal() == 0) {
            paymentCard.setVisibility(View.VISIBLE);
            payableAmountText.setVisibility(View.GONE);
            paymentCard.setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.green_01));
            payButtonText.setText(R.string.paid);
            payButtonText.setTextColor(ContextCompat.getColor(getContext(), R.color.green_02));
            payButtonText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_check, 0, 0, 0);
            // Removes the pay handler that an earlier "pay now" bind may have attached.
            paymentCard.setOnClickListener(null);
        } else {
            paymentCard.setVisibility(View.INVISIBLE);
        }

        // Runs last, so it overrides whichever badge state was chosen above.
        if (model.isOutgoing()) {
            paymentCard.setVisibility(View.INVISIBLE);
        }
    }

    private void onPayClick(ShipmentModel model, PaymentsHelper.PaymentsEnum paymentsEnum, View v) {
        // Only when PaymentsHelper.checkPaymentAccess allows paying this single shipment id in the
        // given payments context does the payable shipments screen start, with the same
        // one-element id list.
        if (PaymentsHelper.checkPaymentAccess(getContext(), new ArrayList<>(Collections.singletonList(model.getId())), paymentsEnum)){
            getContext().startActivity(PayableShipmentsActivity.createIntentForShipments(getContext(),
                    new ArrayList<>(Collections.singletonList(model.getId()))));
        }
    }

    private void inflateView(Context context) {
        inflate(context, R.layout.view_shipment, this);
    }

    public void setReturnShipment(ReturnShipmentModel returnShipment) {
        // A return shipment shows no payment card, delivery date or weight. The views stay
        // INVISIBLE, so the layout keeps their space.
        paymentCard.setVisibility(View.INVISIBLE);
        deliveryDateText.setVisibility(View.INVISIBLE);
        weightText.setVisibility(View.INVISIBLE);


        numberText.setText(returnShipment.getReference());
        descriptionText.setText(getContext().getString(R.string.return_shipments_item));
        descriptionIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_reassign_pickup));
        // The icon, colour, status line and description all come as resource ids from the return
        // status.
        statusIcon.setImageResource(returnShipment.getReturnStatus().getIcon());
        statusIcon.setBackgroundResource(returnShipment.getReturnStatus().getColor());
        stepsImage.setImageResource(returnShipment.getReturnStatus().getStatusLine());
        statusText.setText(getContext().getString(returnShipment.getReturnStatus().getStatusDescription()));

        // A missing shipper gives an empty name in the "from" line.
        String supplier = returnShipment.getShipper() != null ? returnShipment.getShipper().getName() : "";
        supplierText.setText(
                String.format(
                        getContext().getString(R.string.fo_from_name),
                        supplier
                )
        );
    }
}
