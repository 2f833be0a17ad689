/*
 * Exposes a MaterialCardView root field through getRoot, as ViewBinding requires; no constructor
 * or method here assigns that field.
 */
package net.galtaro.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class RowPickupAddedServiceBinding implements ViewBinding {
  @NonNull
  private MaterialCardView rootView;

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }
}
