package net.galtaro.view.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.galtaro.helpers.PaymentsHelper;
import net.galtaro.model.ShipmentModel;
import net.galtaro.view.ShipmentView;
import net.galtaro.view.recyclerview.BaseAdapter;
import net.galtaro.view.recyclerview.BaseViewHolder;

/**
 * Shipment cards, one ShipmentView per row, filling the list's width (so a horizontal list pages
 * card by card). The payment type decides where a card's pay button leads.
 */
public class ActiveShipmentsAdapter extends BaseAdapter<ShipmentModel> {

    private PaymentsHelper.PaymentsEnum paymentType = PaymentsHelper.PaymentsEnum.SHIPMENTS_PAYMENT;

    public ActiveShipmentsAdapter() {
    }

    /**
     * Rows pick up the new type on their next bind.
     */
    public void setPaymentType(PaymentsHelper.PaymentsEnum paymentType) {
        this.paymentType = paymentType;
    }

    /**
     * The shipments whose selected flag is set, in list order; empty when none is.
     */
    public List<ShipmentModel> getSelectedShipments() {
        List<ShipmentModel> selected = new ArrayList<>();
        for (ShipmentModel shipment : items) {
            if (shipment.isSelected()) {
                selected.add(shipment);
            }
        }
        return selected;
    }

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        ShipmentView shipmentView = new ShipmentView(parent.getContext(), null);
        shipmentView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ShipmentViewHolder(shipmentView);
    }

    class ShipmentViewHolder extends BaseViewHolder<ShipmentModel> {
        private final ShipmentView shipmentView;

        ShipmentViewHolder(ShipmentView shipmentView) {
            super(shipmentView);
            this.shipmentView = shipmentView;
        }

        @Override
        protected void bind(ShipmentModel model) {
            shipmentView.bind(model, paymentType);
            // The position is read at tap time, so it follows later moves of the row.
            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClicked(v, model, getBindingAdapterPosition());
                }
            });
        }
    }
}
