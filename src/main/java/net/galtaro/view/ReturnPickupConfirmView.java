package net.galtaro.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import java.util.Date;

import net.galtaro.client.Format;
import net.galtaro.databinding.ViewReturnPickupConfirmBinding;
import net.galtaro.helpers.AddressHelper;
import net.galtaro.model.AddressModel;

/**
 * Summary shown inside the return confirmation dialogs: the pickup address (first layout), the
 * pickup date (second layout) and the time window (third layout). For a cancellation only the
 * name line of the first layout is used. Only a Context constructor exists, so it is created in
 * code.
 */
public class ReturnPickupConfirmView extends FrameLayout {

    private final ViewReturnPickupConfirmBinding binding;

    public ReturnPickupConfirmView(@NonNull Context context) {
        super(context);
        binding = ViewReturnPickupConfirmBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * First line: the formatted address; second line: "City, Country".
     */
    public void setAddress(AddressModel address) {
        binding.firstLayout.setVisibility(VISIBLE);
        binding.textView1.setText(AddressHelper.formatAddress(address));
        binding.textView2.setVisibility(VISIBLE);
        binding.textView2.setText(String.format("%s, %s", address.getCity(), address.getCountry()));
    }

    /**
     * Weekday on the first line, day and month on the second, e.g. "Monday" over "12 March".
     */
    public void setDate(Date date) {
        binding.secondLayout.setVisibility(VISIBLE);
        binding.textView3.setText(Format.dayOfWeek.format(date));
        binding.textView4.setText(Format.dayFullMonth.format(date));
    }

    /**
     * Shows the time window as given, e.g. "10:00 - 12:00", without localizing digits.
     */
    public void setTimeRaw(String time) {
        binding.thirdLayout.setVisibility(VISIBLE);
        binding.textView5.setText(time);
    }

    /**
     * Cancellation summary: only the given name (the shipper the return goes back to) is shown;
     * the date and time rows are hidden.
     */
    public void setAddressForCancel(String name) {
        binding.firstLayout.setVisibility(VISIBLE);
        binding.textView1.setText(name);
        binding.textView2.setVisibility(GONE);
        binding.secondLayout.setVisibility(GONE);
        binding.thirdLayout.setVisibility(GONE);
    }
}
