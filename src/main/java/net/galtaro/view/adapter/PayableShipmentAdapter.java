/*
 * Lists shipments that can be paid, each with its totals, optional customs charge details and a
 * checkbox for selecting it. Selection state lives on the ShipmentModel objects in the list passed
 * to setShipments. selectAll writes it for every shipment, the checkbox listener writes it for one
 * shipment, and after each checkbox change checkedChangeListener receives a fresh list of the
 * selected shipments. paymentsType decides how a row behaves: for CONTACTLESS the checkbox is
 * locked on and a card tap goes to clickListener, otherwise a card tap toggles the checkbox.
 * setPaymentsType does not redraw, so rows that are already bound keep their old behaviour until
 * they are bound again.
 */
package net.galtaro.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;

import java.util.ArrayList;
import java.util.List;

import net.galtaro.databinding.RowPayableShipmentBinding;
import net.galtaro.helpers.ChargesHelper;
import net.galtaro.helpers.PaymentsHelper;
import net.galtaro.model.ShipmentModel;
import net.galtaro.view.OnItemClickListener;

public class PayableShipmentAdapter extends RecyclerView.Adapter<PayableShipmentAdapter.PayableShipmentViewHolder> {

    private OnItemClickListener clickListener;
    private OnPayableShipmentCheckedChangeListener checkedChangeListener;

    /**
     * Defaults to SHIPMENTS_PAYMENT, which takes the selectable branch in bind.
     */
    private PaymentsHelper.PaymentsEnum paymentsType = PaymentsHelper.PaymentsEnum.SHIPMENTS_PAYMENT;

    private List<ShipmentModel> shipments = new ArrayList<>();

    /**
     * Sets the flag on each shipment and redraws all rows; selectAll does not call
     * checkedChangeListener itself.
     */
    public void selectAll(boolean select) {

        for(ShipmentModel shipment : shipments) {
            shipment.setSelected(select);
        }

        notifyDataSetChanged();
    }

    public void setShipments(List<ShipmentModel> shipments) {
        // The caller's list is kept rather than copied, so selection flags are written into the
        // caller's model objects.
        this.shipments = shipments;

        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public PayableShipmentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PayableShipmentViewHolder(RowPayableShipmentBinding
                .inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PayableShipmentViewHolder holder, int position) {

        ShipmentModel shipment = shipments.get(position);

        holder.bind(shipment);
    }

    @Override
    public int getItemCount() {
        return shipments.size();
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setCheckedChangeListener(OnPayableShipmentCheckedChangeListener checkedChangeListener) {
        this.checkedChangeListener = checkedChangeListener;
    }

    public void setPaymentsType(PaymentsHelper.PaymentsEnum paymentsType) {
        this.paymentsType = paymentsType;
    }

    class PayableShipmentViewHolder extends RecyclerView.ViewHolder {

        private RowPayableShipmentBinding binding;
        private CustomChargesAdapter chargesAdapter;

        public PayableShipmentViewHolder(@NonNull RowPayableShipmentBinding binding) {
            super(binding.getRoot());

            this.binding = binding;

            // Each holder owns one nested charges adapter. It is created once and refilled through
            // setCharges on every bind, so a recycled row reuses it.
            chargesAdapter = new CustomChargesAdapter();

            binding.recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(),
                    LinearLayoutManager.VERTICAL, false));
            binding.recyclerView.setAdapter(chargesAdapter);
        }

        private void onShipmentClicked(ShipmentModel model, View v) {

            if (clickListener != null) {
                clickListener.onItemClicked(v, model, getAdapterPosition());
            }
        }

        void bind(ShipmentModel model) {

            binding.imageView.setImageResource(model.getShipmentDescriptionIcon());
            binding.statusText.setText(String.valueOf(model.getShipmentNumber()));
            binding.dateText.setText(model.getShipmentDescription());
            // The online payable total is read without a null check, so getChargesInfo must not
            // return null.
            binding.priceText.setText(ChargesHelper.formatAmount(model.getChargesInfo().getPayableOnlineTotal(), ""));

            // A missing collect charge leaves this label blank, while a missing cash-on-delivery
            // charge below is shown as a formatted 0.0.
            if (model.getChargesInfo().getCollectCharges() != null) {
                binding.labelText.setText(ChargesHelper.formatAmount(model.getChargesInfo().getCollectCharges().getAmount(), ""));
            } else {
                binding.labelText.setText("");
            }

            if (model.getChargesInfo().getCashOnDeliveryCharges() != null) {
                binding.valueText.setText(ChargesHelper.formatAmount(model.getChargesInfo().getCashOnDeliveryCharges().getAmount(), ""));
            } else {
                binding.valueText.setText(ChargesHelper.formatAmount(0.0, ""));
            }

            // The customs section and its nested list appear only when customs charges exist and
            // are hidden together otherwise; while hidden, the nested adapter keeps the last list
            // it was given.
            if (model.getChargesInfo().getCustomsCharges() != null) {
                binding.amountText.setVisibility(View.VISIBLE);
                binding.cardContainer.setVisibility(View.VISIBLE);

                chargesAdapter.setCharges(model.getChargesInfo().getCustomsCharges().getChargeDetails());
            } else {
                binding.cardContainer.setVisibility(View.GONE);
                binding.amountText.setVisibility(View.GONE);
            }

            binding.checkBox.setChecked(model.isSelected());

            // In CONTACTLESS mode every row shows as selected and the user cannot change the
            // checkbox, so a card tap is the only action and it goes to clickListener.
            if (paymentsType == PaymentsHelper.PaymentsEnum.CONTACTLESS) {
                binding.checkBox.setChecked(true);
                binding.checkBox.setEnabled(false);
                binding.checkBox.setFocusable(false);
                binding.checkBox.setClickable(false);

                binding.cardView.setOnClickListener(v -> onShipmentClicked(model, v));
            } else {
                binding.checkBox.setEnabled(true);
                binding.checkBox.setFocusable(true);
                binding.checkBox.setClickable(true);
                binding.cardView.setFocusable(true);
                binding.cardView.setClickable(true);

                // Outside CONTACTLESS the whole card acts as the checkbox: a tap flips it, which
                // runs the checked-change listener set below.
                binding.cardView.setOnClickListener(v -> onContainerClicked(v));
            }

            binding.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    // getBindingAdapterPosition finds this row's shipment in the list, and the
                    // flag is written on that list entry.
                    shipments.get(getBindingAdapterPosition()).setSelected(isChecked);

                    if (checkedChangeListener != null) {
                        // Collections2.filter returns a live view, so it is copied into a new
                        // ArrayList to give the listener a snapshot. For example, with three
                        // shipments where the first and third are selected, the listener receives
                        // a two-element list holding those two.
                        checkedChangeListener.onSelectionChanged(
                                new ArrayList<>(Collections2.filter(shipments, new Predicate<ShipmentModel>() {
                                    @Override
                                    public boolean apply(@Nullable ShipmentModel input) {
                                        return input != null && input.isSelected();
                                    }
                                })));
                    }
                }
            });
        }

        private void onContainerClicked(View v) {
            binding.checkBox.setChecked(!binding.checkBox.isChecked());
        }

    }

    /**
     * Receives the full current selection after each checkbox change, not only the shipment that
     * changed.
     */
    public interface OnPayableShipmentCheckedChangeListener {
        void onSelectionChanged(List<ShipmentModel> newSelection);
    }

}
