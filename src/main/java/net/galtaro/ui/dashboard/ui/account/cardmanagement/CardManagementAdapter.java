/*
 * Shows ExistingCardModel items as saved card rows and gives every row the click listener passed
 * at construction, so a tap reaches the owning screen. setItems swaps the whole list and redraws
 * every row; the holder binds each model into the row's card view.
 */
package net.galtaro.ui.dashboard.ui.account.cardmanagement;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.galtaro.R;
import net.galtaro.databinding.RowSavedCardBinding;
import net.galtaro.model.ExistingCardModel;
import net.galtaro.view.SavedCardView;

public class CardManagementAdapter extends RecyclerView.Adapter<CardManagementAdapter.CardViewHolder> {

    private SavedCardView.OnSavedCardClickListener clickListener;
    /**
     * Starts empty so getItemCount returns 0 before the first setItems; every element must be an
     * ExistingCardModel because onBindViewHolder casts it.
     */
    private List items = new ArrayList();

    public CardManagementAdapter(SavedCardView.OnSavedCardClickListener clickListener){
        this.clickListener = clickListener;
    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater.from(parent.getContext()).inflate(R.layout.row_saved_card, parent, false);
        RowSavedCardBinding binding=RowSavedCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent ,false);
        return new CardViewHolder(binding);
    }

    public void setItems(List items){
        // Keeps the reference it is given rather than a copy, and notifyDataSetChanged rebinds all
        // rows instead of working out which ones changed.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(CardViewHolder holder, int position) {
        Object item = items.get(position);
        holder.bind((ExistingCardModel) item);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    class CardViewHolder extends RecyclerView.ViewHolder{

        public CardViewHolder(RowSavedCardBinding binding) {
            super(binding.getRoot());
            this.binding=binding;
        }

        public void bind(ExistingCardModel model){
            // The adapter's single listener is shared by every row.
            binding.cardView.bind(model, clickListener);
        }

        private RowSavedCardBinding binding;
    }
}
