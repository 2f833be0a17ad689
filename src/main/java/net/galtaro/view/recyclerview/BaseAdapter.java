package net.galtaro.view.recyclerview;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter holding its items and one item click listener. Subclasses create their rows in
 * onCreateItemViewHolder (or override onCreateViewHolder) and read the listener while binding.
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * The shown items, in order. setItems replaces them with a copy of the given list.
     */
    protected List<T> items = new ArrayList<>();

    /**
     * Null until setOnItemClickListener is called; rows check it before reporting a click.
     */
    protected net.galtaro.view.OnItemClickListener<T> listener;

    /**
     * Callback for a tapped row, given the clicked view, its item and its position.
     */
    public interface OnItemClickListener<T> extends net.galtaro.view.OnItemClickListener<T> {
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return onCreateItemViewHolder(parent, viewType);
    }

    /**
     * Creates the holder of one row. Adapters that override onCreateViewHolder need not override
     * this.
     */
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        throw new UnsupportedOperationException(getClass().getName() + " creates no view holder");
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Shows the given items in place of the current ones; null shows none.
     */
    public void setItems(List<T> items) {
        this.items = items != null ? new ArrayList<>(items) : new ArrayList<>();
        notifyDataSetChanged();
    }

    public List<T> getItems() {
        return items;
    }

    public T getItem(int position) {
        return items.get(position);
    }

    /**
     * Removes the first item equal to the given one; nothing happens when there is none.
     */
    public void removeItem(T item) {
        int position = items.indexOf(item);
        if (position >= 0) {
            items.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void setOnItemClickListener(net.galtaro.view.OnItemClickListener<T> listener) {
        this.listener = listener;
    }
}
