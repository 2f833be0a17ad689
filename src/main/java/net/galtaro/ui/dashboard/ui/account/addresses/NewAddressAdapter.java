/*
 * Adapter whose only content is one placeholder item, shown as the "add new address" card. A tap
 * on the card is passed to the adapter's item listener together with the holder's current
 * position.
 */
package net.galtaro.ui.dashboard.ui.account.addresses;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.galtaro.databinding.RowAddNewMyAddressBinding;
import net.galtaro.view.recyclerview.BaseAdapter;
import net.galtaro.view.recyclerview.BaseViewHolder;

public class NewAddressAdapter extends BaseAdapter<Object> {
    public NewAddressAdapter() {
        // a single placeholder row for the "add new address" card
        items.add(new Object());
    }

    class NewAddressViewHolder extends BaseViewHolder<Object> {

        private RowAddNewMyAddressBinding binding;

        public NewAddressViewHolder(RowAddNewMyAddressBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        protected void bind(Object item) {
            // The click handler is attached only if a listener exists when the row is bound. A
            // listener set later takes effect on the next bind.
            if (listener != null) {
                binding.cardView.setOnClickListener(v -> onAddClicked(v));
            }
        }

        private void onAddClicked(View v) {
            // The listener gets the holder's current adapter position, which is 0 for the single
            // placeholder row.
            listener.onItemClicked(v, itemView.getPaddingBottom(), getAdapterPosition());
        }
    }

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        RowAddNewMyAddressBinding binding = RowAddNewMyAddressBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new NewAddressViewHolder(binding);
    }
}
