/*
 * Lists available delivery dates as cards showing a translated weekday name and the day of month,
 * with one date selectable. The choice is kept in selectedDate and matched with equals during
 * bind. A tap updates it, rebinds only the previous and new rows rather than the whole list, and
 * then passes the date to the listener. Cards are clickable only when a listener was set before
 * the row was bound.
 */
package net.galtaro.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import java.text.ParseException;

import net.galtaro.R;
import net.galtaro.client.Format;
import net.galtaro.databinding.RowDeliveryDateBinding;
import net.galtaro.helpers.DateHelper;
import net.galtaro.model.AvailableDeliveryDate;
import net.galtaro.view.OnSingleClickListener;
import net.galtaro.view.recyclerview.BaseAdapter;
import net.galtaro.view.recyclerview.BaseViewHolder;

public class ScheduleDeliveryDateAdapter extends BaseAdapter<AvailableDeliveryDate> {
    private AvailableDeliveryDate selectedDate ;
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DeliveryDateViewHolder(RowDeliveryDateBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false));
    }

    class DeliveryDateViewHolder extends BaseViewHolder<AvailableDeliveryDate> {
        private RowDeliveryDateBinding binding;
        public DeliveryDateViewHolder(RowDeliveryDateBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        protected void bind(AvailableDeliveryDate date) {

            // Before any tap selectedDate is null, so no card is highlighted.
            if(date.equals(selectedDate)){

                binding.cardView.setStrokeColor(ContextCompat.getColor(context,R.color.lightBlue));
                binding.dayText.setTextColor(ContextCompat.getColor(context,R.color.lightBlue));
                binding.dateText.setTextColor(ContextCompat.getColor(context,R.color.black));
            }else{

                binding.cardView.setStrokeColor(ContextCompat.getColor(context,R.color.separatorColor));
                binding.dayText.setTextColor(ContextCompat.getColor(context,R.color.backgroundSecondary));
                binding.dateText.setTextColor(ContextCompat.getColor(context,R.color.backgroundSecondary));
            }

            binding.dateText.setText(DateHelper.translateDayName(itemView.getContext(),date.getDayOfWeek()));
            try {
                // A ParseException from getDateObject is printed, and the day-of-month text is not
                // set in this bind.
                binding.dayText.setText(Format.dayOfMonth.format(date.getDateObject()));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            if(listener!=null){
                binding.cardView.setOnClickListener(new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        // indexOf runs before selectedDate changes so it finds the previously
                        // selected row. It returns -1 when nothing was selected, which skips that
                        // refresh. Example: with date 2 selected, tapping date 5 rebinds rows 2
                        // and 5.
                        int oldPosition = items.indexOf(selectedDate);
                        selectedDate = date;
                        if (oldPosition != -1) {
                            notifyItemChanged(oldPosition);
                        }
                        notifyItemChanged(getAdapterPosition());
                        // The listener receives the card view, the tapped date and its current
                        // adapter position.
                        listener.onItemClicked(binding.cardView,date,getAdapterPosition());

                    }
                });
            }
        }
    }
}
