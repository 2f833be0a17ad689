/*
 * Shows shipments as rows with an icon, a description line and a shipment number line. A bit mask
 * chooses which of the two text lines are visible. All rows share that mask: setDisplayType
 * replaces it and redraws, and each bind tests its bits.
 */
package net.galtaro.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import net.galtaro.databinding.RowPaymentShipmentDescriptionBinding;
import net.galtaro.model.ShipmentModel;
import net.galtaro.view.recyclerview.BaseAdapter;
import net.galtaro.view.recyclerview.BaseViewHolder;

public class PaymentShipmentDescriptionAdapter extends BaseAdapter<ShipmentModel> {

    class DescriptionViewHolder extends BaseViewHolder<ShipmentModel> {

        RowPaymentShipmentDescriptionBinding binding;

        public DescriptionViewHolder(@NonNull RowPaymentShipmentDescriptionBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }

        @Override
        protected void bind(ShipmentModel model) {
            binding.titleText.setText(model.getShipmentDescription());
            binding.descriptionText.setText(String.valueOf(model.getShipmentNumber()));
            // titleText carries the description and descriptionText carries the number. With
            // displayType set to DISPLAY_NUMBER (2), 2 & 1 is 0, so the description is hidden, and
            // 2 & 2 is nonzero, so the number shows; a value of 0 hides both lines.
            binding.titleText.setVisibility((displayType & DISPLAY_DESCRIPTION) != 0 ? View.VISIBLE : View.GONE);
            binding.descriptionText.setVisibility((displayType & DISPLAY_NUMBER) != 0 ? View.VISIBLE : View.GONE);

            binding.imageView.setImageResource(model.getShipmentDescriptionIcon());
        }
    }

    /**
     * Display type flags: the description line, the shipment number line, or both (3, the
     * default).
     */
    public static final int DISPLAY_DESCRIPTION = 1;
    public static final int DISPLAY_NUMBER = 2;

    private int displayType = DISPLAY_DESCRIPTION | DISPLAY_NUMBER;

    public PaymentShipmentDescriptionAdapter() {
    }

    /**
     * Chooses which lines the rows show (DISPLAY_DESCRIPTION, DISPLAY_NUMBER or both) and redraws
     * them.
     */
    public void setDisplayType(int displayType) {
        // Any int is stored as given; bind tests only the bits 1 and 2.
        this.displayType = displayType;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new DescriptionViewHolder(
                RowPaymentShipmentDescriptionBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
        );
    }
}
