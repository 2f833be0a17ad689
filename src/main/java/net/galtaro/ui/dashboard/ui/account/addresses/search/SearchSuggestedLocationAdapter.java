/*
 * Shows a mixed list of what3words suggestions and Places predictions in one RecyclerView and
 * reports taps back through a listener. Each row's view type is chosen from the class of its item,
 * and the matching holder layout and binder follow from that. Holders are inner classes, so a
 * click reads the item from the adapter's current list at the tapped position. Holders keep the
 * listener they were given when created, so the listener must be set before any rows are created.
 */
package net.galtaro.ui.dashboard.ui.account.addresses.search;

import android.graphics.Typeface;
import android.text.style.CharacterStyle;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.libraries.places.api.model.AutocompletePrediction;

import java.util.ArrayList;
import java.util.List;

import net.galtaro.MainApplication;
import net.galtaro.R;
import net.galtaro.model.CountryFlag;
import net.galtaro.model.Suggestion;

public class SearchSuggestedLocationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Raw list holding both Suggestion and AutocompletePrediction items; the view type and holder
     * casts depend on that mix.
     */
    private List suggestions = new ArrayList();

    private OnTextSuggestionClickedListener listener;

    /**
     * Swaps in a new empty list rather than clearing the old one, so the list later filled by
     * replaceSuggestions is this new instance.
     */
    public void clear() {
        suggestions = new ArrayList<>();
        notifyDataSetChanged();
    }

    /**
     * Copies the given elements into the adapter's own list and redraws every row; an empty input
     * leaves zero rows.
     */
    public void replaceSuggestions(List<?> userModels) {
        this.suggestions.clear();
        this.suggestions.addAll(userModels);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatches on holder type, which matches the item only because getItemViewType and
        // onCreateViewHolder pair them up.
        if (holder instanceof W3WSuggestionViewHolder) {
            ((W3WSuggestionViewHolder) holder).bind((Suggestion) suggestions.get(position));
        } else {
            ((TextSuggestionViewHolder) holder).bind((AutocompletePrediction) suggestions.get(position));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Type 1 gets the text layout; any other type, in practice 2, gets the what3words layout
        // with a flag.
        if (viewType == 1) {
            View userView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.search_text_suggestion_item, parent, false);
            // The listener is captured here, so holders created before
            // setOnTextSuggestionClickedListener keep a null listener and ignore taps.
            return new SearchSuggestedLocationAdapter.TextSuggestionViewHolder(userView, listener);
        } else {
            View userView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.search_w3w_suggestion_item, parent, false);
            return new SearchSuggestedLocationAdapter.W3WSuggestionViewHolder(userView, listener);
        }
    }

    public void setOnTextSuggestionClickedListener(OnTextSuggestionClickedListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return suggestions.size();
    }

    @Override
    public int getItemViewType(int position) {
        // 2: what3words suggestion, 1: Places prediction
        if (suggestions.get(position) instanceof Suggestion) {
            return 2;
        } else {
            return 1;
        }
    }

    class TextSuggestionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView textView;
        private final OnTextSuggestionClickedListener listener;
        /**
         * The Places SDK applies this style to the parts of the text that match the query; a
         * NORMAL span leaves the matches looking like the rest of the text.
         */
        private final CharacterStyle plainStyle = new StyleSpan(Typeface.NORMAL);

        TextSuggestionViewHolder(@NonNull View itemView, OnTextSuggestionClickedListener listener) {
            super(itemView);
            this.listener = listener;
            itemView.setOnClickListener(this);
            textView = itemView.findViewById(R.id.text);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            // NO_POSITION occurs while the row is being removed or the list is still being laid
            // out; such taps are dropped instead of indexing the list.
            if (listener != null && position != RecyclerView.NO_POSITION) {
                listener.onPredictionClicked((AutocompletePrediction) suggestions.get(position));
            }
        }

        void bind(AutocompletePrediction suggestion) {
            textView.setText(suggestion.getFullText(plainStyle));
        }
    }

    class W3WSuggestionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView textView;
        ImageView imageView;

        private final OnTextSuggestionClickedListener listener;

        W3WSuggestionViewHolder(@NonNull View itemView, OnTextSuggestionClickedListener listener) {
            super(itemView);
            this.listener = listener;
            textView = itemView.findViewById(R.id.text);
            imageView = itemView.findViewById(R.id.country_flag_image);
            itemView.setOnClickListener(this);
        }

        void bind(Suggestion data) {
            textView.setText(data.words);
            // load the country flag using glide
            Glide.with(MainApplication.context)
                    .load(CountryFlag.fromCountryCode(data.country).getFlag())
                    .centerCrop()
                    .into(imageView);
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            // The position is read at tap time, so the item is taken from whatever list the
            // adapter holds then.
            if (listener != null && position != RecyclerView.NO_POSITION) {
                listener.onW3wSuggestionClicked((Suggestion) suggestions.get(position));
            }
        }
    }

    /**
     * One callback for each row kind, so the receiver gets a typed item and does not need to cast.
     */
    public interface OnTextSuggestionClickedListener {
        void onPredictionClicked(AutocompletePrediction suggestion);
        void onW3wSuggestionClicked(Suggestion suggestion);
    }
}
