/*
 * Callback that receives the clicked view, its model item and its position.
 */
package net.galtaro.view;

import android.view.View;

public interface OnItemClickListener<T> {
    void onItemClicked(View view, T model, int pos);
}
