/*
 * Holds only a private rootView field, which getRoot returns as this ViewBinding's root
 * LinearLayout.
 */
package net.galtaro.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class RateCalculatorPresetBinding implements ViewBinding {
    private LinearLayout rootView;

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
