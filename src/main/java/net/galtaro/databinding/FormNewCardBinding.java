/*
 * Exposes a LinearLayout as the root view through the ViewBinding interface, returned as-is by
 * getRoot.
 */
package net.galtaro.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FormNewCardBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
