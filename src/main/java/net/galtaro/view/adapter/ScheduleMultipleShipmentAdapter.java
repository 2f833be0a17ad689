/*
 * Shows a read-only list of shipments, with one row each for the shipment number, description, a
 * shipper line and the description icon. Rows get no click handling, so the listener inherited
 * from the base adapter is not called here.
 */
package net.galtaro.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import net.galtaro.R;
import net.galtaro.model.ShipmentModel;
import net.galtaro.view.recyclerview.BaseAdapter;
import net.galtaro.view.recyclerview.BaseViewHolder;

public class ScheduleMultipleShipmentAdapter extends BaseAdapter<ShipmentModel>{

    public ScheduleMultipleShipmentAdapter() {
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ScheduleShipmentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_multiple_shipment_number,parent,false));
    }

    class ScheduleShipmentViewHolder extends BaseViewHolder<ShipmentModel>{
        TextView numberText;
        TextView descriptionText;
        TextView supplierText;
        AppCompatImageView iconView;

        public ScheduleShipmentViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder and reused on every bind.
            numberText = (TextView) findView(R.id.numberText);
            descriptionText = (TextView) findView(R.id.payableShipmentDateText);
            supplierText = (TextView) findView(R.id.detailText);
            iconView = (AppCompatImageView) findView(R.id.payableShipmentImageView);
        }

        @Override
        protected void bind(ShipmentModel model) {
            numberText.setText(model.getShipmentNumber());
            descriptionText.setText(model.getShipmentDescription());
            // Uses the supplier when it is non-null and the shipper name otherwise. The chosen
            // value fills the label_shipper format string.
            supplierText.setText(String.format(context.getString(R.string.label_shipper),model.getSupplier()!=null? model.getSupplier() : model.getShipperName()));
            iconView.setImageResource(model.getShipmentDescriptionIcon());
        }
    }
}
