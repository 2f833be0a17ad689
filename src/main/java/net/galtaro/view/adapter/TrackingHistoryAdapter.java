package net.galtaro.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.galtaro.R;
import net.galtaro.view.recyclerview.BaseAdapter;
import net.galtaro.view.recyclerview.BaseViewHolder;

/**
 * Recently tracked shipment numbers. Tapping a number reports it with the text view (R.id.text1);
 * tapping the remove icon drops the number from the list first and then reports it with the
 * icon, so the listener can save what is left.
 */
public class TrackingHistoryAdapter extends BaseAdapter<String> {

    public TrackingHistoryAdapter() {
    }

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tracking_history, parent, false);
        return new HistoryViewHolder(view);
    }

    class HistoryViewHolder extends BaseViewHolder<String> {
        private final TextView numberText;
        private final View removeIcon;

        HistoryViewHolder(View itemView) {
            super(itemView);
            numberText = (TextView) findView(R.id.text1);
            removeIcon = findView(R.id.remove_history_icon);
        }

        @Override
        protected void bind(String number) {
            numberText.setText(number);
            numberText.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClicked(v, number, getBindingAdapterPosition());
                }
            });
            removeIcon.setOnClickListener(v -> {
                int position = getBindingAdapterPosition();
                removeItem(number);
                if (listener != null) {
                    listener.onItemClicked(v, number, position);
                }
            });
        }
    }
}
