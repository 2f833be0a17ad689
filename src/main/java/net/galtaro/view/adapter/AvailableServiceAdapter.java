/*
 * Shows additional services as tappable cards, each with an icon and a name, and lets the user
 * switch each one on or off. The view holder paints a card red when its model is checked and grey
 * on a light background otherwise. A tap on a card flips the checked flag of that model in the
 * shared items list, redraws every row and reports the tap to the listener. getCheckedItems later
 * reads those same flags to collect the chosen services.
 */
package net.galtaro.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.List;

import net.galtaro.R;
import net.galtaro.model.AdditionalServicesResponseModel;
import net.galtaro.view.recyclerview.BaseAdapter;
import net.galtaro.view.recyclerview.BaseViewHolder;

public class AvailableServiceAdapter extends BaseAdapter<AdditionalServicesResponseModel> {

    class AvailableServiceViewHolder extends BaseViewHolder<AdditionalServicesResponseModel> {

        MaterialCardView cardView;

        AppCompatImageView iconView;

        TextView nameView;

        public AvailableServiceViewHolder(@NonNull View itemView) {
            super(itemView);

            // The three views are looked up once per holder and reused on every bind.
            cardView = (MaterialCardView) findView(R.id.card_service);
            iconView = (AppCompatImageView) findView(R.id.icon_service);
            nameView = (TextView) findView(R.id.text_name);
        }

        @Override
        protected void bind(AdditionalServicesResponseModel model) {
            iconView.setImageResource(model.getServiceResource());
            nameView.setText(model.getName());

            // Both branches set all three colours because holders are recycled; skipping one would
            // leave colours from a previously shown row.
            if (model.isChecked()) {
                iconView.setColorFilter(ContextCompat.getColor(itemView.getContext(), R.color.red_50));
                nameView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.red_50));
                cardView.setCardBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.red));
            } else {
                iconView.setColorFilter(ContextCompat.getColor(itemView.getContext(), R.color.grey_50));
                nameView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.grey_50));
                cardView.setCardBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.red_50));
            }

            // The flag is flipped only while a listener is attached; with no listener set, a tap
            // changes nothing.
            cardView.setOnClickListener(v -> {
                if (listener != null) {
                    items.get(getAdapterPosition())
                            .setChecked(!model.isChecked());

                    // The position is read before notifyDataSetChanged, because after that call
                    // getAdapterPosition reports no position until the next layout pass. The full
                    // redraw then repaints the toggled card with its new colours.
                    int position = getAdapterPosition();
                    notifyDataSetChanged();

                    listener.onItemClicked(v, model, position);
                }
            });
        }
    }

    public AvailableServiceAdapter() {
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AvailableServiceViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_additional_service, parent, false));
    }

    /**
     * Returns a new list of the checked models in list order; it is empty when nothing is checked
     * or items is empty.
     */
    public List getCheckedItems() {

        List list = new ArrayList();

        for (AdditionalServicesResponseModel model : items) {
            if (model.isChecked()) {
                list.add(model);
            }
        }

        return list;
    }

}
