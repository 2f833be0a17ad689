/*
 * Offers a fixed choice of three vehicle sizes, Bike, Car and Van, built in the constructor, with
 * one selectable at a time. The selection is the ShipmentSize object held in selectedSize, matched
 * with equals in bind to turn the card stroke, icon tint and title lightBlue. A tap rebinds only
 * the previous and new rows and then passes the size to the listener. Cards become clickable only
 * when a listener exists at bind time.
 */
package net.galtaro.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.google.android.material.card.MaterialCardView;

import net.galtaro.R;
import net.galtaro.model.ShipmentSize;
import net.galtaro.view.recyclerview.BaseAdapter;
import net.galtaro.view.recyclerview.BaseViewHolder;

public class ShipmentSizeAdapter extends BaseAdapter<ShipmentSize> {
    private ShipmentSize selectedSize;

    public ShipmentSizeAdapter() {
        // Fills the inherited items list directly, giving positions 0, 1 and 2 in this order. Each
        // entry carries an icon, normal and selected backgrounds, a title string resource and a
        // plain name.
        items.add(new ShipmentSize(R.drawable.ic_bike,
                R.drawable.bg_shipment_motorcycle_bike_normal,
                R.drawable.bg_shipment_motorcycle_bike_selected,
                R.string.shipment_bike,
                "Bike"));
        items.add(new ShipmentSize(R.drawable.ic_car,
                R.drawable.bg_shipment_motorcycle_normal,
                R.drawable.bg_shipment_motorcycle_selected,
                R.string.car,
                "Car"));
        items.add(new ShipmentSize(R.drawable.ic_van,
                R.drawable.bg_shipment_car_normal,
                R.drawable.bg_shipment_car_selected,
                R.string.van,
                "Van"));
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shipment_size_new,parent,false);
        return new ShipmentSizeViewHolder(itemView);
    }

    class ShipmentSizeViewHolder extends BaseViewHolder<ShipmentSize> {
        MaterialCardView card;
        AppCompatImageView icon;
        TextView titleText;
        public ShipmentSizeViewHolder(View itemView) {
            super(itemView);
            card = (MaterialCardView) findView(R.id.card_shipment_size);
            icon = (AppCompatImageView) findView(R.id.icon_shipment_size);
            titleText = (TextView) findView(R.id.fragmentGaltaroTextFour);
        }

        private void onItemClick(ShipmentSize shipmentSize, View view) {
            // Computed before selectedSize changes. On the first tap it is -1 because selectedSize
            // is still null.
            int oldPosition = items.indexOf(selectedSize);
            selectedSize = shipmentSize;
            if (oldPosition != -1) {
                notifyItemChanged(oldPosition);
            }
            notifyItemChanged(getAdapterPosition());
            // There is no null check here because this method is reached only from the click
            // handler, which bind attaches only while the listener is non-null.
            listener.onItemClicked(view,shipmentSize,getAdapterPosition());
        }

        @Override
        protected void bind(ShipmentSize shipmentSize) {
            icon.setImageResource(shipmentSize.getIcon());
            titleText.setText(shipmentSize.getTitle());
            // Before any tap selectedSize is null, so all three cards use the card_stroke and
            // backgroundSecondary colors.
            if(shipmentSize.equals(selectedSize)){
                card.setStrokeColor(ContextCompat.getColor(context, R.color.lightBlue));
                icon.setColorFilter(ContextCompat.getColor(context, R.color.lightBlue));
                titleText.setTextColor(ContextCompat.getColor(context,R.color.lightBlue));
            }else{
                card.setStrokeColor(ContextCompat.getColor(context, R.color.card_stroke));
                icon.setColorFilter(ContextCompat.getColor(context, R.color.backgroundSecondary));
                titleText.setTextColor(ContextCompat.getColor(context,R.color.backgroundSecondary));
            }
            if (listener != null) {
                card.setOnClickListener(view -> {
                    onItemClick(shipmentSize,view);
                });
            }
        }
    }
}
