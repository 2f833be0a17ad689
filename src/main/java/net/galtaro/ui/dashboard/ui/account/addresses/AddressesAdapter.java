/*
 * Adapter that renders saved addresses as cards, each with a title, a formatted address line and a
 * "city,country" subtitle. A badge card marks the primary address, or a non-primary address whose
 * id matches selectedId. An accent stroke marks the selected address. When selection is enabled,
 * tapping a row sets selectedAddress, tells the listener and redraws every row. Tapping the icon
 * only tells the listener.
 */
package net.galtaro.ui.dashboard.ui.account.addresses;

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

public class AddressesAdapter extends BaseAdapter<AddressModel> {
    /**
     * Row drawn with the accent stroke, matched by id. It is set through setSelectedAddress or by
     * a row tap while selection is enabled, and null means no row is highlighted.
     */
    private AddressModel selectedAddress;
    /**
     * Id of a non-primary row that shows the badge with the select text. It starts at 0 until
     * setSelectedId is called.
     */
    private int selectedId;
    private boolean selectionEnabled = false;

    /**
     * Linear scan that compares ids rather than references. It returns -1 when addr is null or no
     * item shares its id.
     */
    public int findPosition(AddressModel addr) {
        for (AddressModel address : items) {
            if (address != null && addr != null) {
                if (address.getId() == addr.getId()) {
                    return this.items.indexOf(address);
                }
            }
        }
        return -1;
    }

    public class AddressesViewHolder extends BaseViewHolder<AddressModel> {
        private ItemAddressBinding binding;
        /**
         * Read from the inflated layout once, so a primary row can restore this text after the
         * recycled holder showed the select text.
         */
        private final CharSequence primaryFooterText;

        public AddressesViewHolder(ItemAddressBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.primaryFooterText = binding.footerText.getText();
        }

        @Override
        protected void bind(final AddressModel item) {

            // An empty alias falls back to the home label plus the 1-based position, so the row at
            // adapter position 2 gets the label followed by " 3".
            if (TextUtils.isEmpty(item.getAlias())) {
                binding.titleText.setText(String.format(Locale.getDefault(), binding.titleText.getContext().getString(R.string.my_addresses_row_text_home) + " %d", getAdapterPosition() + 1));
            } else {
                binding.titleText.setText(item.getAlias());
            }
            binding.detailText.setText(AddressHelper.formatAddress(item));
            // Joined with a bare comma and no space, e.g. city "Lyon" and country "France" give
            // "Lyon,France".
            binding.subtitleText.setText(String.format("%s,%s", item.getCity(), item.getCountry()));

            // Primary rows always show the badge with the layout's own footer. Other rows show it
            // with the select text only when their id equals selectedId, and otherwise remove it
            // from the layout with GONE.
            if (item.isPrimary()) {
                binding.cardPrimary.setVisibility(View.VISIBLE);
                binding.footerText.setText(primaryFooterText);
            } else {
                binding.cardPrimary.setVisibility(View.INVISIBLE);
                if (selectedId == item.getId()) {
                    binding.cardPrimary.setVisibility(View.VISIBLE);
                    binding.footerText.setText(context.getString(R.string.select_address_row_text));
                } else {
                    binding.cardPrimary.setVisibility(View.GONE);
                }
            }


            if (selectedAddress != null && selectedAddress.getId() == item.getId()) {
                binding.cardContainer.setStrokeColor(ContextCompat.getColor(binding.cardContainer.getContext(), R.color.colorAccent));
            } else {
                binding.cardContainer.setStrokeColor(ContextCompat.getColor(binding.cardContainer.getContext(), R.color.colorPrimary));
            }

            // With no listener set, no click handlers are attached to this row.
            if (listener == null) {
                return;
            }

            binding.icon.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    if (listener != null) {
                        listener.onItemClicked(v, item, getAdapterPosition());
                    }
                }
            });

            if (selectionEnabled) {
                itemView.setOnClickListener(new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        selectedAddress = item;

                        if (listener != null) {
                            listener.onItemClicked(v, item, getAdapterPosition());
                        }

                        // Every row is rebound so the previously selected card loses its accent
                        // stroke.
                        notifyDataSetChanged();
                    }
                });
            }

        }
    }

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        ItemAddressBinding itemBinding = ItemAddressBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new AddressesViewHolder(itemBinding);
    }

    public void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
    }

    public void setSelectedAddress(AddressModel address) {
        this.selectedAddress = address;
    }

    public void setSelectionEnabled(boolean selectionEnabled) {
        this.selectionEnabled = selectionEnabled;
    }

    public AddressModel getSelectedAddress() {
        return selectedAddress;
    }
}
