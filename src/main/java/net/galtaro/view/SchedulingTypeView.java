/*
 * Frame view offering a delivery card and a pick-up card for scheduling, along with a shipment
 * count label. setAvailableServices hides each card whose service is absent from the list, and it
 * hides the spacer between the cards whenever either card is hidden. The visibility code only
 * hides views and never shows them again, so a later call with a longer list does not bring back
 * cards that were hidden.
 */
package net.galtaro.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;

import java.util.List;

import net.galtaro.R;
import net.galtaro.model.ScheduleAvailableServiceEnum;

public class SchedulingTypeView extends FrameLayout {

    private MaterialCardView pickUpCard;
    private MaterialCardView deliveryCard;
    private Space spacer;
    private TextView shipmentsLabel;
    private TextView shipmentsCountText;

    public SchedulingTypeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateViews(context);
    }

    private void inflateViews(Context context) {
        // The layout is inflated into this view before any lookup, so the findViewById calls below
        // resolve.
        inflate(context, R.layout.view_scheduling_label, this);
        pickUpCard = findViewById(R.id.pickupCard);
        deliveryCard = findViewById(R.id.deliveryCard);
        spacer = findViewById(R.id.spacer2);
        shipmentsLabel = findViewById(R.id.shipments_label);
        shipmentsCountText = findViewById(R.id.shipments_count_text);

    }

    public void setAvailableServices(List<ScheduleAvailableServiceEnum> list) {

        // An empty list makes the whole view INVISIBLE, which keeps its layout space. The checks
        // below still run, and for an empty list they also set both cards and the spacer to GONE.
        if (list.isEmpty()) {
            setVisibility(View.INVISIBLE);
        }

        if (!list.contains(ScheduleAvailableServiceEnum.DELIVERY)) {
            deliveryCard.setVisibility(View.GONE);
            spacer.setVisibility(View.GONE);
        }

        // Any one of the three pickup kinds keeps the pick-up card. For example,
        // [PICKUP_FROM_LOCKER] hides only the delivery card and the spacer.
        if (!list.contains(ScheduleAvailableServiceEnum.PICKUP_FROM_BRANCH) &&
                !list.contains(ScheduleAvailableServiceEnum.PICKUP_FROM_LOCKER) &&
                !list.contains(ScheduleAvailableServiceEnum.PICKUP_FROM_THIRD_PARTY_LOCATION)) {
            pickUpCard.setVisibility(View.GONE);
            spacer.setVisibility(View.GONE);
        }
    }

    public void setShipmentsCount(int count) {
        // A count of 1 or less leaves both texts as the layout set them. A count of 3 is passed to
        // oivm_m03 as its single format argument.
        if (count > 1) {
            String shipmentCountString = String.format(getContext().getString(R.string.oivm_m03), count);
            shipmentsCountText.setText(shipmentCountString);
            shipmentsLabel.setText(getContext().getString(R.string.option_shipments));
        }
    }

    /**
     * Listeners are attached even to cards that setAvailableServices has hidden.
     */
    public void setOnDeliveryClickListener(OnClickListener listener) {
        deliveryCard.setOnClickListener(listener);
    }

    public void setOnPickUpClickListener(OnClickListener listener) {
        pickUpCard.setOnClickListener(listener);
    }
}
