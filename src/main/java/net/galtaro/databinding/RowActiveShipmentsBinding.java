/*
 * Holds only a private rootView field, which getRoot returns as this ViewBinding's root
 * MaterialCardView.
 */
package net.galtaro.databinding;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class RowActiveShipmentsBinding implements ViewBinding {
    private MaterialCardView rootView;

    @Override // androidx.viewbinding.ViewBinding
    public MaterialCardView getRoot() {
        return this.rootView;
    }
}
