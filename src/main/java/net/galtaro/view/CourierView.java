/*
 * Shows a courier's name, type, expected time and a call button. setInfo fills these from a
 * LiveTrackingInfo and wires the button to open the dialer with the courier's phone number. The
 * other setters overwrite single fields, so setInfo followed by setETA or setTvExpectedTime leaves
 * the last value shown.
 */
package net.galtaro.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import net.galtaro.R;
import net.galtaro.model.LiveTrackingInfo;

public class CourierView extends FrameLayout {

    private TextView nameView;
    private TextView typeView;
    private TextView etaView;
    private AppCompatImageView callButton;

    public CourierView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        inflate(context, R.layout.view_courier, this);
        nameView = findViewById(R.id.nameView);
        typeView = findViewById(R.id.typeView);
        etaView = findViewById(R.id.etaView);
        callButton = findViewById(R.id.callButton);
    }

    public void setInfo(LiveTrackingInfo courierInfo) {
        // A null info leaves every view as it was, including any earlier call listener.
        if (courierInfo == null) return;

        nameView.setText(courierInfo.getCourierName());
        // Falls back to the generic courier string when the info has no type description.
        typeView.setText(courierInfo.getCourierTypeDescription() != null ?
                courierInfo.getCourierTypeDescription() :
                getContext().getString(R.string.courier));

        if (courierInfo.getCourierPhone() == null) {
            // INVISIBLE keeps the button's space, so the row layout doesn't shift; the click
            // listener below is still attached.
            callButton.setVisibility(INVISIBLE);
        } else {
            callButton.setVisibility(VISIBLE);
        }

        // Each call replaces the listener, so the button dials the phone from the most recent info
        // passed in.
        callButton.setOnClickListener(v -> dialCourier(courierInfo, v));
    }

    private void dialCourier(LiveTrackingInfo courierInfo, View v) {
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call, so
        // no call permission is used.
        Intent callIntent = new Intent(Intent.ACTION_DIAL);
        callIntent.setData(Uri.parse("tel:" + courierInfo.getCourierPhone()));
        getContext().startActivity(callIntent);
    }

    public void setName(CharSequence text) {
        nameView.setText(text);
    }

    public void setTvExpectedTime(CharSequence text) {
        etaView.setText(text);
    }

    public void setETA(int eta) {
        // Zero is shown as 1: setETA(0) formats eta_mins_d with 1, and setETA(7) with 7. Negative
        // values pass through unchanged.
        if (eta == 0) eta = 1;
        etaView.setText(String.format(getContext().getString(R.string.eta_mins_d), eta));
    }

}
