/*
 * Displays a list of charge lines, each pairing a charge type with its formatted amount.
 * setCharges stores the given list and redraws all rows, and each holder fills its two text views
 * from one ChargeDetailModel. PayableShipmentAdapter nests one of these in each of its rows to
 * list customs charge details.
 */
package net.galtaro.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.galtaro.R;
import net.galtaro.helpers.ChargesHelper;
import net.galtaro.model.ChargeDetailModel;

public class CustomChargesAdapter extends RecyclerView.Adapter<CustomChargesAdapter.CustomChargesViewHolder> {

    /**
     * Empty until setCharges is called; the passed list is kept rather than copied, so it must not
     * be null.
     */
    private List<ChargeDetailModel> charges = new ArrayList<>();

    public void setCharges(List<ChargeDetailModel> charges) {
        this.charges = charges;

        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CustomChargesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_custom_charge, parent, false);

        return new CustomChargesViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomChargesViewHolder holder, int position) {
        holder.bind(charges.get(position));
    }

    @Override
    public int getItemCount() {
        return charges.size();
    }

    class CustomChargesViewHolder extends RecyclerView.ViewHolder {

        private TextView amountView;
        private TextView typeView;

        public CustomChargesViewHolder(@NonNull View itemView) {
            super(itemView);

            // The amount goes into text_detail and the charge type into text_title.
            amountView = itemView.findViewById(R.id.text_detail);
            typeView = itemView.findViewById(R.id.text_title);
        }

        void bind(ChargeDetailModel model) {

            typeView.setText(model.getType());
            // Formatted with the same ChargesHelper call and empty second argument that
            // PayableShipmentAdapter uses for its totals.
            amountView.setText(ChargesHelper.formatAmount(model.getAmount(), ""));
        }
    }
}
