/*
 * Exposes a FrameLayout as the root view returned by the ViewBinding interface's getRoot.
 */
package net.galtaro.databinding;

import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class ViewShipmentAlertBinding implements ViewBinding {
    private FrameLayout rootView;

    @Override
    public FrameLayout getRoot() { return rootView; }
}
