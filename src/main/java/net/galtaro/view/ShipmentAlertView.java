/*
 * Card that shows an alert icon, a title and a description, set from XML attributes or from the
 * public setters. The constructor inflates the layout first and then reads the attributes, passing
 * them through the setters, so the setters' rules also apply to XML values. In particular, a
 * missing drawable falls back to the ic_fraud_error icon. The text setters store the value in a
 * field and write it to the view.
 */
package net.galtaro.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.card.MaterialCardView;

import net.galtaro.R;

public class ShipmentAlertView extends FrameLayout {

    private AppCompatImageView alertIcon;
    private TextView titleText;
    private TextView descriptionText;
    private CharSequence description;
    private CharSequence title;
    private Drawable alertDrawable;
    private MaterialCardView alertCard;

    public ShipmentAlertView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateView(context);
        readAttributes(context, attrs);
    }

    /**
     * Must run after inflateView, because the setters it calls write into the child views.
     */
    private void readAttributes(Context context, @Nullable AttributeSet attrs) {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.ShipmentAlertView, 0, 0);

        title = typedArray.getText(R.styleable.ShipmentAlertView_alertTitle);
        description = typedArray.getText(R.styleable.ShipmentAlertView_alertDescription);
        alertDrawable =  typedArray.getDrawable(R.styleable.ShipmentAlertView_alertDrawable);
        typedArray.recycle();

        // Going through the setters here gives XML values the same null-drawable fallback as code.
        setTitle(title);
        setDescription(description);
        setAlertDrawable(alertDrawable);
    }

    private void inflateView(Context context) {
        inflate(context, R.layout.view_shipment_alert, this);
        alertCard = findViewById(R.id.alert_card);
        alertIcon = findViewById(R.id.alert_icon);
        // The title is shown in the view with id shipments_count_text and the description in
        // shipments_label.
        titleText = findViewById(R.id.shipments_count_text);
        descriptionText = findViewById(R.id.shipments_label);
        // Runs before readAttributes, so title and description are still null here; the XML values
        // arrive later through setTitle and setDescription.
        titleText.setText(title);
        descriptionText.setText(description);
    }

    public void setAlertDrawable(Drawable drawable){
        // A null drawable shows ic_fraud_error instead of an empty icon.
        if (drawable != null) {
            alertIcon.setImageDrawable(drawable);
        } else {
            alertIcon.setImageResource(R.drawable.ic_fraud_error);
        }
    }

    public void setDescription(CharSequence description) {
        this.description = description;
        descriptionText.setText(description);
    }

    public void setTitle(CharSequence title) {
        this.title = title;
        titleText.setText(title);
    }

    public void setAlertDrawable(@DrawableRes int drawable){
        // A resource id of 0, meaning no resource, falls back to ic_fraud_error the same way the
        // Drawable overload does for null.
        if (drawable != 0) {
            alertIcon.setImageResource(drawable);
        } else {
            alertIcon.setImageResource(R.drawable.ic_fraud_error);
        }
    }
}
