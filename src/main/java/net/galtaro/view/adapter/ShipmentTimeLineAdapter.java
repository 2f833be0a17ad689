/*
 * Shows a shipment's history entries as a timeline, collapsed to its first entry until
 * setExpanded(true) is called. Each bind fills the date, description and location and stripes rows
 * by position. It also sets visibility from the shared expanded flag, and setExpanded redraws
 * every row so a change takes effect. Only the first row is clickable, and it forwards its entry
 * to the listener.
 */
package net.galtaro.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import java.text.ParseException;
import java.util.Date;

import net.galtaro.R;
import net.galtaro.client.Format;
import net.galtaro.model.ShipmentHistoryModel;
import net.galtaro.view.recyclerview.BaseAdapter;
import net.galtaro.view.recyclerview.BaseViewHolder;

public class ShipmentTimeLineAdapter extends BaseAdapter<ShipmentHistoryModel> {

    boolean expanded = false;

    public ShipmentTimeLineAdapter() {
    }
    /**
     * Every row's visibility depends on this flag, so the whole list is rebound.
     */
    public void setExpanded(boolean expanded){
        this.expanded = expanded;
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShipmentTimeLineViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shipment_timeline,parent,false));
    }
    public boolean isExpanded(){
        return this.expanded;
    }

    class ShipmentTimeLineViewHolder extends BaseViewHolder<ShipmentHistoryModel> {
        private TextView descriptionText;
        private TextView dateText;
        private TextView locationText;
        private MaterialCardView card;

        public ShipmentTimeLineViewHolder(View itemView) {
            super(itemView);
            descriptionText = (TextView) findView(R.id.descriptionText);
            dateText = (TextView) findView(R.id.dateText);
            locationText = (TextView) findView(R.id.locationText);
            card = (MaterialCardView) findView(R.id.shipmentTimeLineItemCard);

        }
        private void onItemClick(ShipmentHistoryModel item, View view) {
            if (listener != null) {
                // Reports itemView rather than the view argument; they are the same view because
                // the handler is set on itemView.
                listener.onItemClicked(itemView, item, getAdapterPosition());
            }
        }

        @Override
        protected void bind(ShipmentHistoryModel shipmentHistoryModel) {
            try {
                Date date =  shipmentHistoryModel.getDateObject();
                // A null date shows "-". A parse failure
                // shows the raw action date instead.
                if(date!=null) {
                    String formattedDate = Format.usDateTimeNoSeconds.format(date);
                    // An empty formatted string is shown as "-", the same as a null date.
                    dateText.setText(formattedDate.isEmpty()? "-" : formattedDate);
                } else {
                    dateText.setText("-");
                }

            } catch (ParseException e) {
                e.printStackTrace();
                dateText.setText(shipmentHistoryModel.getActionDate());
            }

            descriptionText.setText(shipmentHistoryModel.getCustomerDescription());
            locationText.setText(shipmentHistoryModel.getUpdateLocation());

            // Even positions get backgroundBluish and odd ones white, so rows 0 and 2 are bluish
            // and row 1 is white.
            if(getAdapterPosition()%2 == 0){
                card.setCardBackgroundColor(ContextCompat.getColor(context,R.color.backgroundBluish));
            }else{
                card.setCardBackgroundColor(ContextCompat.getColor(context,R.color.white));
            }
            // Only the first entry is shown unless the list is expanded
            if (getAdapterPosition() == 0) {
                // The first row is clickable and visible in both states. Its full-width,
                // wrap-height params undo a 0x0 size left by an earlier collapsed bind of this
                // holder.
                itemView.setOnClickListener(view -> onItemClick(shipmentHistoryModel, view));
                itemView.setVisibility(View.VISIBLE);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            } else {
                // Cleared because holders are recycled; one that earlier showed row 0 would
                // otherwise keep its click handler.
                itemView.setOnClickListener(null);
                if (expanded) {
                    itemView.setVisibility(View.VISIBLE);
                    itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                } else {
                    // Collapsed rows are hidden and given a 0x0 size so they take no space.
                    // Expanding restores both.
                    itemView.setVisibility(View.GONE);
                    itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
                }
            }



        }
    }
}
