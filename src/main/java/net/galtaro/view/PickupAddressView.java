/*
 * Dialog content showing an office's address and description, optionally under an in-store
 * drop-off label; its only constructor takes just a Context.
 */
package net.galtaro.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import net.galtaro.R;
import net.galtaro.databinding.DialogPickupViewBinding;
import net.galtaro.model.MainOfficeModel;

public class PickupAddressView extends FrameLayout {

    private DialogPickupViewBinding binding;

    public PickupAddressView(Context context) {
        super(context);

        inflateBinding(context);
    }

    public void setPickupAddress(MainOfficeModel pickerOffice) {
        if (pickerOffice != null) {
            binding.textOne.setText(pickerOffice.getAddress());
            binding.textTwo.setText(pickerOffice.getDescription());
        }
    }

    /**
     * Sets the drop-off label, then fills the same address and description fields; a null office
     * changes nothing.
     */
    public void setReturnDropOff(MainOfficeModel city) {
        if (city != null) {
            binding.textThree.setText(getContext().getString(R.string.in_store_drop_off));
            setPickupAddress(city);
        }
    }

    private void inflateBinding(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        binding = DialogPickupViewBinding.inflate(inflater, PickupAddressView.this, true);
    }
}
