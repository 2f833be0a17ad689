/*
 * Holds only a MaterialCardView root field and returns it from getRoot; nothing in this class sets
 * the field or looks up child views.
 */
package net.galtaro.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class RowRateCalculatorProductBinding implements ViewBinding {
  @NonNull
  private MaterialCardView rootView;

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }
}
