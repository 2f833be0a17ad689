/*
 * Presents pickup dates as cards showing the weekday and the day of the month, with one selected
 * date highlighted in red. selectedDate is the only shared state: a tap stores the tapped Calendar
 * there, redraws the previously selected row and the tapped row, and reports the tap to the
 * listener. bind compares each row's Calendar with selectedDate using equals to choose its
 * colours.
 */
package net.galtaro.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import java.util.Calendar;

import net.galtaro.R;
import net.galtaro.client.Format;
import net.galtaro.databinding.RowDeliveryDateBinding;
import net.galtaro.view.recyclerview.BaseAdapter;
import net.galtaro.view.recyclerview.BaseViewHolder;

public class PickupAvailableDatesAdapter extends BaseAdapter<Calendar> {

    class DeliveryDateViewHolder extends BaseViewHolder<Calendar> {

        RowDeliveryDateBinding binding;

        public DeliveryDateViewHolder(RowDeliveryDateBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }

        private void onDateClicked(Calendar calendar, View v) {

            // The old index is looked up before selectedDate is replaced. With no earlier
            // selection, indexOf gives -1 and only the tapped row is redrawn. For example, moving
            // the selection from the first date to the third redraws rows 0 and 2.
            int oldDateIndex = items.indexOf(selectedDate);

            selectedDate = calendar;

            if (oldDateIndex != -1) {
                notifyItemChanged(oldDateIndex);
            }
            notifyItemChanged(getBindingAdapterPosition());

            // listener is not checked for null here because this handler is installed only when a
            // listener is set at bind time.
            listener.onItemClicked(binding.cardView, calendar, getAdapterPosition());
        }

        @Override
        protected void bind(Calendar calendar) {

            // Highlight the selected date
            if (calendar.equals(selectedDate)) {
                // Calendar.equals compares calendar settings such as the time zone as well as the
                // instant, so selectedDate matches only an equal Calendar. A null selectedDate
                // matches no row.
                binding.cardView.setStrokeColor(ContextCompat.getColor(context, R.color.red));
                binding.dayText.setTextColor(ContextCompat.getColor(context, R.color.red));
                binding.dateText.setTextColor(ContextCompat.getColor(context, R.color.grey_elementos_01));
            } else {
                binding.cardView.setStrokeColor(ContextCompat.getColor(context, R.color.black));
                binding.dayText.setTextColor(ContextCompat.getColor(context, R.color.grey));
                binding.dateText.setTextColor(ContextCompat.getColor(context, R.color.grey));
            }

            // Set date texts
            binding.dateText.setText(Format.dayOfWeek.format(calendar.getTime()));
            binding.dayText.setText(Format.dayOfMonth.format(calendar.getTime()));

            // Set onclick listener
            if (listener != null) {
                binding.cardView.setOnClickListener(v -> onDateClicked(calendar, v));
            }
        }
    }

    /**
     * Null until the first tap, so no row starts highlighted; with no setter, the selection
     * changes only through taps.
     */
    private Calendar selectedDate;

    public PickupAvailableDatesAdapter() {
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new DeliveryDateViewHolder(
                RowDeliveryDateBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }
}
