/*
 * Keeps a LinearLayout root field and returns it from getRoot to satisfy the ViewBinding
 * interface.
 */
package net.galtaro.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MarkerDaysLeftBinding implements ViewBinding {
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
