package net.galtaro.view.recyclerview;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of a BaseAdapter. The adapter calls bind with the row's item on every bind.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    /**
     * The row view's context, for colours, strings and drawables while binding.
     */
    protected Context context;

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
        this.context = itemView.getContext();
    }

    /**
     * Fills the row with the given item.
     */
    protected abstract void bind(T item);

    /**
     * Looks a child of the row view up by id; null when the row has no such view.
     */
    protected View findView(int id) {
        return itemView.findViewById(id);
    }
}
