/*
 * Implements ViewBinding for a layout with a RelativeLayout root and exposes only that root
 * through getRoot.
 */
package net.galtaro.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CountryCodeItemBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

}
