/*
 * Implements ViewBinding with only a CoordinatorLayout root field, which getRoot returns, and
 * holds no child view references.
 */
package net.galtaro.databinding;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityNewPickupLocationBinding implements ViewBinding {
  @NonNull
  private CoordinatorLayout rootView;

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
