/*
 * Holds only a private rootView field, which getRoot returns as this ViewBinding's root
 * FrameLayout.
 */
package net.galtaro.databinding;

import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class RateCalculatorFromFragmentBinding implements ViewBinding {
    private FrameLayout rootView;

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
