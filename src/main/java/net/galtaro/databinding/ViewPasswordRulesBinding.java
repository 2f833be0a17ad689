/*
 * Exposes a LinearLayout as the root view returned by the ViewBinding interface's getRoot.
 */
package net.galtaro.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class ViewPasswordRulesBinding implements ViewBinding {
    private LinearLayout rootView;

    @Override
    public LinearLayout getRoot() { return rootView; }
}
