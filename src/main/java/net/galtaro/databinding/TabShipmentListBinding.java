/*
 * Exposes a LinearLayout root through getRoot, with no factory methods or child fields; no code
 * here assigns the root.
 */
package net.galtaro.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TabShipmentListBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
