/*
 * Holds a MaterialCardView as its root view and hands it out through the ViewBinding getRoot
 * method, with no child fields.
 */
package net.galtaro.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class BottomSheetDriverBinding implements ViewBinding {
  @NonNull
  private MaterialCardView rootView;

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }
}
