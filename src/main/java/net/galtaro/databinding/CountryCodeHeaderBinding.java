/*
 * Implements ViewBinding for a layout with a LinearLayout root, which getRoot returns without
 * further lookup.
 */
package net.galtaro.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CountryCodeHeaderBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

}
