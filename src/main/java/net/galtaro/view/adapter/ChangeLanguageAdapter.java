/*
 * Lists the languages the user can switch to and marks the one matching the saved language
 * setting. Each bind asks LocaleHelper for the saved language and tests whether it contains the
 * row's code. The matching row gets a check mark, a darker text colour and no click action. Every
 * other row forwards taps to the adapter's listener together with its position.
 */
package net.galtaro.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import net.galtaro.R;
import net.galtaro.helpers.LocaleHelper;
import net.galtaro.model.LanguageModel;
import net.galtaro.view.recyclerview.BaseAdapter;
import net.galtaro.view.recyclerview.BaseViewHolder;

public class ChangeLanguageAdapter extends BaseAdapter<LanguageModel> {
    @NonNull
    @Override
    public BaseViewHolder onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_change_language, parent, false);

        return new ChangeLanguageViewHolder(v);
    }

    class ChangeLanguageViewHolder extends BaseViewHolder<LanguageModel> {

        private ImageView checkView;
        private TextView languageView;

        public ChangeLanguageViewHolder(@NonNull View itemView) {
            super(itemView);
            checkView = (ImageView) findView(R.id.view_check);
            languageView = (TextView) findView(R.id.text_language);
        }

        private void onItemSelected(LanguageModel model, View v) {

            // Taps are dropped when no listener is set.
            if (listener != null) {
                listener.onItemClicked(v, model, getAdapterPosition());
            }
        }

        @Override
        protected void bind(LanguageModel model) {

            languageView.setText(model.getLanguage());

            Context context = itemView.getContext();

            // Matching uses contains on the saved value rather than equality with the row's code.
            if (LocaleHelper.getSavedLanguage(context).contains(model.getCode())) {
                checkView.setVisibility(View.VISIBLE);
                languageView.setTextColor(ContextCompat.getColor(context, R.color.grey_elementos_01));
                // The click listener is cleared explicitly because a recycled holder may still
                // carry the tap action from a row it showed earlier.
                itemView.setOnClickListener(null);
            } else {
                checkView.setVisibility(View.GONE);
                languageView.setTextColor(ContextCompat.getColor(context, R.color.grey));

                itemView.setOnClickListener(v -> onItemSelected(model, v));
            }
        }
    }
}
