/*
 * Implements ViewBinding with only a LinearLayout root field, which getRoot returns as it is.
 */
package net.galtaro.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class FragmentLoginPickCountryCodeBinding implements ViewBinding {
  private LinearLayout rootView;

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
