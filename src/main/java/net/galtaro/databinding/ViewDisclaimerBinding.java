/*
 * Exposes a MaterialCardView as the root that the ViewBinding interface asks getRoot to return.
 */
package net.galtaro.databinding;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class ViewDisclaimerBinding implements ViewBinding {
    private MaterialCardView rootView;

    @Override
    public MaterialCardView getRoot() { return rootView; }
}
