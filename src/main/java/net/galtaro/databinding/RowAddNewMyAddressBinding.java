/*
 * Binds the row_add_new_my_address layout, whose only bound view is the root MaterialCardView,
 * exposed both through getRoot and as cardView. bind does no child lookups, so it fails only on a
 * null view or a root of another type.
 */
package net.galtaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

import net.galtaro.R;

public final class RowAddNewMyAddressBinding implements ViewBinding {
    public final MaterialCardView cardView;
    private final MaterialCardView root;

    private RowAddNewMyAddressBinding(MaterialCardView materialCardView, MaterialCardView materialCardView2) {
        this.root = materialCardView;
        this.cardView = materialCardView2;
    }

    public static RowAddNewMyAddressBinding bind(View view) {
        // A null view throws NullPointerException with the message rootView before the cast is
        // reached.
        if (view != null) {
            MaterialCardView materialCardView = (MaterialCardView) view;
            // The root is passed twice, so cardView and root are the same instance.
            return new RowAddNewMyAddressBinding(materialCardView, materialCardView);
        }
        throw new NullPointerException("rootView");
    }

    public static RowAddNewMyAddressBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.row_add_new_my_address, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    public MaterialCardView getRoot() {
        return this.root;
    }
}
