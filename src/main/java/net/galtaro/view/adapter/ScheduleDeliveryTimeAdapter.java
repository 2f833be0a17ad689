/*
 * Lists delivery time slots given as "start-end" strings, showing the two ends on separate lines
 * and letting one slot be selected. The selection is the slot string itself, matched with equals,
 * so identical strings would highlight together. A tap updates selectedTime, rebinds the old and
 * new rows, and then calls the listener if one exists. Unlike the date adapter, the click handler
 * is attached even without a listener.
 */
package net.galtaro.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import java.util.Locale;

import net.galtaro.R;
import net.galtaro.databinding.RowDeliveryTimeBinding;
import net.galtaro.helpers.LocaleHelper;
import net.galtaro.helpers.StringHelper;
import net.galtaro.view.OnSingleClickListener;
import net.galtaro.view.recyclerview.BaseAdapter;
import net.galtaro.view.recyclerview.BaseViewHolder;

public class ScheduleDeliveryTimeAdapter extends BaseAdapter<String> {

    private String selectedTime;

    /**
     * Splits on the hyphen and trims each part, so "09:00 - 12:00" becomes "09:00\n12:00". Text
     * after a second hyphen is dropped. Input with no hyphen throws ArrayIndexOutOfBoundsException
     * at parts[1].
     */
    private static String formatRange(Context context,String time) {
        String[] parts = time.split("-");
        // For Arabic the two ends swap lines, each led by a left-to-right mark
        if (LocaleHelper.getSavedLanguage(context).toLowerCase().contains("ar")) {
            return String.format(Locale.getDefault(), "\u200E%s\n\u200E%s",
                    StringHelper.localizeDigits(context, parts[1].trim()),
                    StringHelper.localizeDigits(context, parts[0].trim())
            );
        } else {
            return String.format(Locale.getDefault(), "%s\n%s", parts[0].trim(), parts[1].trim());
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TimeViewHolder(RowDeliveryTimeBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false));
    }

    class TimeViewHolder extends BaseViewHolder<String> {
        RowDeliveryTimeBinding binding;
        public TimeViewHolder(RowDeliveryTimeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        protected void bind(String time) {
            binding.timeText.setText(formatRange(binding.getRoot().getContext(),time));
            if(time.equals(selectedTime)){
                binding.cardView.setStrokeColor(ContextCompat.getColor(context,R.color.lightBlue));
                binding.timeText.setTextColor(ContextCompat.getColor(context,R.color.lightBlue));
            }else{
                binding.cardView.setStrokeColor(ContextCompat.getColor(context,R.color.separatorColor));
                binding.timeText.setTextColor(ContextCompat.getColor(context,R.color.backgroundSecondary));
            }

            binding.cardView.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // Looked up before selectedTime changes. It is -1 when nothing was selected,
                    // in which case only the tapped row is rebound.
                    int oldPosition = items.indexOf(selectedTime);
                    selectedTime = time;
                    if (oldPosition != -1) {
                        notifyItemChanged(oldPosition);
                    }
                    notifyItemChanged(getAdapterPosition());
                    if (listener!=null){
                        listener.onItemClicked(v,time,getAdapterPosition());
                    }
                }
            });
        }
    }
}
