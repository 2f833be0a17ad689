/*
 * Shows saved addresses as cards with a title, the formatted address, city and country, a badge,
 * and a highlighted stroke for the address last tapped. The highlight is kept in selectedAddress
 * and compared by id on each bind. Tapping a row stores it, reports it to the listener and redraws
 * every row, so the previous card loses its stroke. Tapping the icon only reports the address and
 * leaves the selection as it was. Click handlers are attached only when a listener is set at bind
 * time.
 */
package net.galtaro.view.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import java.util.Locale;

import net.galtaro.R;
import net.galtaro.databinding.ItemAddressBinding;
import net.galtaro.helpers.AddressHelper;
import net.galtaro.model.AddressModel;
import net.galtaro.view.OnSingleClickListener;
import net.galtaro.view.recyclerview.BaseAdapter;
import net.galtaro.view.recyclerview.BaseViewHolder;

@Deprecated
public class ScheduleAddressAdapter extends BaseAdapter<AddressModel> {
    private int selectedId;
    private AddressModel selectedAddress = null;
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ScheduleAddressViewHolder(ItemAddressBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false));
    }

    class ScheduleAddressViewHolder extends BaseViewHolder<AddressModel> {
        private ItemAddressBinding binding;
        public ScheduleAddressViewHolder(ItemAddressBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
        @Override
        protected void bind(AddressModel address) {

            if (TextUtils.isEmpty(address.getAlias())){
                // Without an alias, the title is the address_number string followed by the 1-based
                // position; position 0 gives the string plus " 1". Digits follow the default
                // locale.
                binding.titleText.setText(String.format(Locale.getDefault(),binding.titleText.getContext().getString(R.string.address_number)+" %d",getAdapterPosition()+1));
            }else{
                binding.titleText.setText(address.getAlias());
            }
            binding.detailText.setText(AddressHelper.formatAddress(address));
            // City and country are joined by a comma with no space. A null part prints as "null".
            binding.subtitleText.setText(String.format("%s,%s",address.getCity(),address.getCountry()));

            // The selectedId check below runs afterwards; it also shows the badge for the selected
            // address and collapses it for other non-primary addresses.
            if(address.isPrimary()){
                binding.cardPrimary.setVisibility(View.VISIBLE);
            }else{
                binding.cardPrimary.setVisibility(View.INVISIBLE);
            }

            if(selectedId == address.getId()){
                binding.cardPrimary.setVisibility(View.VISIBLE);
                binding.footerText.setText(context.getString(R.string.pickup_schedule_pickup_to));

            }else if (!address.isPrimary()){
                binding.cardPrimary.setVisibility(View.GONE);
            }

            // Matching is by id, so a newly loaded object with the same id as the stored one still
            // gets the lightBlue stroke. With nothing selected, every card uses
            // card_stroke_unselected.
            if (selectedAddress != null && selectedAddress.getId()==address.getId()){
                binding.cardContainer.setStrokeColor(ContextCompat.getColor(binding.cardContainer.getContext(),R.color.lightBlue));
            }else{
                binding.cardContainer.setStrokeColor(ContextCompat.getColor(binding.cardContainer.getContext(),R.color.card_stroke_unselected));
            }

            if (listener!=null){
                // The icon reports the address without touching selectedAddress or redrawing.
                binding.icon.setOnClickListener(new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        listener.onItemClicked(v,address,getAdapterPosition());
                    }
                });
                itemView.setOnClickListener(new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        // Stored before the redraw, so the following binds see the new selection
                        // and move the highlight.
                        selectedAddress = address;
                        listener.onItemClicked(v,address,getAdapterPosition());
                        notifyDataSetChanged();
                    }
                });
            }
        }
    }
}
