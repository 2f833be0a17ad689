/*
 * Implements ViewBinding with only a FrameLayout root field, which getRoot returns as it is.
 */
package net.galtaro.databinding;

import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class FragmentRateCalculatorToBinding implements ViewBinding {
  private FrameLayout rootView;

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }
}
