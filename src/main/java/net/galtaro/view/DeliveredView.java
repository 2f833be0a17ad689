/*
 * Shows one of two summaries, delivered or picked up, in the same five text views. Both setters
 * fill the title, note and label from fixed strings, then show the recipient and the actual
 * delivery date formatted with Format.shortDayMonthCopy. "-" stands in wherever a piece is
 * missing. The two methods differ only in their three string resources.
 */
package net.galtaro.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.text.ParseException;

import net.galtaro.R;
import net.galtaro.client.Format;
import net.galtaro.model.ShipmentModel;

public class DeliveredView extends FrameLayout {

    private TextView recipientView;
    private TextView dateView;
    private TextView titleView;
    private TextView labelView;
    private TextView noteView;

    public DeliveredView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        inflate(context, R.layout.view_delivered, this);
        recipientView = findViewById(R.id.recipientView);
        dateView = findViewById(R.id.dateView);
        titleView = findViewById(R.id.titleView);
        labelView = findViewById(R.id.labelView);
        noteView = findViewById(R.id.noteView);
    }

    /**
     * shipmentData must not be null, since it is read without a check.
     */
    public void setDeliveredData(ShipmentModel shipmentData) {
        titleView.setText(R.string.delivered_title);
        noteView.setText(R.string.delivered_notice);
        labelView.setText(R.string.delivered_to_label);
        // A null deliveredTo shows "-"; an empty string is shown as it is.
        recipientView.setText(shipmentData.getDeliveredTo() != null ? shipmentData.getDeliveredTo() : "-");
        try {
            // If reading the date throws, the exception is logged and dateView shows "-".
            if (shipmentData.getActualDeliveryDateObject() != null) {
                // getActualDeliveryDateObject is called twice, once for the check and once for
                // formatting, and the try covers both calls.
                String date = Format.shortDayMonthCopy.format(shipmentData.getActualDeliveryDateObject());
                // A formatted result that is empty also falls back to "-".
                dateView.setText(!date.isEmpty() ? date : "-");
            } else {
                dateView.setText("-");
            }
        } catch (ParseException e) {
            e.printStackTrace();
            dateView.setText("-");
        }
    }

    /**
     * The picked-up case reads the same deliveredTo and actual delivery date fields as the
     * delivered case; only the title, note and label strings change.
     */
    public void setPickedUpData(ShipmentModel shipmentData) {
        titleView.setText(R.string.picked_up_title);
        noteView.setText(R.string.picked_up_date_note);
        labelView.setText(R.string.picked_up_by_label);
        recipientView.setText(shipmentData.getDeliveredTo() != null ? shipmentData.getDeliveredTo() : "-");
        try {
            if (shipmentData.getActualDeliveryDateObject() != null) {
                String date = Format.shortDayMonthCopy.format(shipmentData.getActualDeliveryDateObject());
                dateView.setText(!date.isEmpty() ? date : "-");
            } else {
                dateView.setText("-");
            }
        } catch (ParseException e) {
            e.printStackTrace();
            dateView.setText("-");
        }
    }
}
