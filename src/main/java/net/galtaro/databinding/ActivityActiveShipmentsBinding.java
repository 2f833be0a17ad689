/*
 * Minimal view binding that exposes only a CoordinatorLayout root through getRoot, with no inflate
 * or bind factory.
 */
package net.galtaro.databinding;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityActiveShipmentsBinding implements ViewBinding {
  @NonNull
  private CoordinatorLayout rootView;

  @NonNull
  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
