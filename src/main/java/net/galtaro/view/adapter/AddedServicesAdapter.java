package net.galtaro.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import net.galtaro.R;
import net.galtaro.model.AdditionalServicesResponseModel;
import net.galtaro.view.recyclerview.BaseAdapter;
import net.galtaro.view.recyclerview.BaseViewHolder;

/**
 * Display-only list of the additional services added to a pickup: icon and name per row. Items
 * come as a plain list (callers hold them as lists of any type); entries that are not services
 * show as empty rows.
 */
public class AddedServicesAdapter extends BaseAdapter<Object> {

    public AddedServicesAdapter() {
    }

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_added_service, parent, false);
        return new AddedServiceViewHolder(view);
    }

    class AddedServiceViewHolder extends BaseViewHolder<Object> {
        private final AppCompatImageView iconView;
        private final TextView nameView;

        AddedServiceViewHolder(View itemView) {
            super(itemView);
            iconView = (AppCompatImageView) findView(R.id.added_service_icon);
            nameView = (TextView) findView(R.id.added_service_name);
        }

        @Override
        protected void bind(Object item) {
            if (item instanceof AdditionalServicesResponseModel) {
                AdditionalServicesResponseModel service = (AdditionalServicesResponseModel) item;
                iconView.setImageResource(service.getAvailableServiceResource());
                nameView.setText(service.getName());
            } else {
                iconView.setImageDrawable(null);
                nameView.setText("");
            }
        }
    }
}
