/*
 * Holds only a private rootView field, which getRoot returns as this ViewBinding's root
 * CoordinatorLayout.
 */
package net.galtaro.databinding;

import androidx.viewbinding.ViewBinding;

public final class RateCalculatorFragmentBinding implements ViewBinding {
    private androidx.coordinatorlayout.widget.CoordinatorLayout rootView;

    @Override // androidx.viewbinding.ViewBinding
    public androidx.coordinatorlayout.widget.CoordinatorLayout getRoot() {
        return this.rootView;
    }
}
