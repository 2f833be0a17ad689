/*
 * Shows the options of a survey question as cards, any number of which can be selected. A tap
 * flips the option's checked flag in the adapter's items list, redraws only that row and then
 * tells the listener. bind gives a checked card a red stroke and a visible check icon, and an
 * unchecked card a grey stroke and a hidden icon. getCheckedItems gathers the current picks from
 * the same flags.
 */
package net.galtaro.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import net.galtaro.R;
import net.galtaro.databinding.RowMultiOptionSurveyBinding;
import net.galtaro.model.survey.OptionModel;
import net.galtaro.view.recyclerview.BaseAdapter;
import net.galtaro.view.recyclerview.BaseViewHolder;

public class MultiOptionQuestionAdapter extends BaseAdapter<OptionModel> {

    class OptionQuestionViewHolder extends BaseViewHolder<OptionModel> {

        RowMultiOptionSurveyBinding binding;

        public OptionQuestionViewHolder(RowMultiOptionSurveyBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }

        private void onOptionClicked(OptionModel model, View view) {
            // No other option is cleared, so several options can be checked at once.
            // notifyItemChanged keeps the adapter position valid, so the later getAdapterPosition
            // call still returns this row.
            items.get(getAdapterPosition()).setChecked(!model.isChecked());
            notifyItemChanged(getAdapterPosition());

            if (listener != null) {
                // The listener receives the row's root view rather than the tapped card, and it is
                // called only after the toggle and the redraw request.
                listener.onItemClicked(itemView, model, getAdapterPosition());
            }
        }

        @Override
        protected void bind(OptionModel model) {
            binding.optionText.setText(model.getText());

            if (model.isChecked()) {
                binding.optionCard.setStrokeColor(ContextCompat.getColor(context, R.color.red));
                binding.optionText.setTextColor(ContextCompat.getColor(context, R.color.grey_elementos_01));
                binding.checkIcon.setVisibility(View.VISIBLE);
            } else {
                binding.optionCard.setStrokeColor(ContextCompat.getColor(context, R.color.grey_separator));
                binding.optionText.setTextColor(ContextCompat.getColor(context, R.color.grey));
                // INVISIBLE rather than GONE keeps the icon's space in the layout.
                binding.checkIcon.setVisibility(View.INVISIBLE);
            }

            binding.optionCard.setOnClickListener(v -> onOptionClicked(model, v));
        }
    }

    public MultiOptionQuestionAdapter() {
    }

    /**
     * Returns a new list of the checked options in display order; it is empty when nothing is
     * checked.
     */
    public List<OptionModel> getCheckedItems() {

        List<OptionModel> options = new ArrayList<>();

        for (OptionModel model : items) {
            if (model.isChecked()) {
                options.add(model);
            }
        }

        return options;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new OptionQuestionViewHolder(
                RowMultiOptionSurveyBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }
}
