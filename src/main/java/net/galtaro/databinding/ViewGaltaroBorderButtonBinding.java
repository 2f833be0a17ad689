/*
 * Returns a FrameLayout root from getRoot; the class binds no child views and assigns no field
 * itself.
 */
package net.galtaro.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewGaltaroBorderButtonBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
