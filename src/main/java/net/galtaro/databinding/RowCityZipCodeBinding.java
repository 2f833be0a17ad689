/*
 * Exposes a MaterialCardView root for a city or zip-code row through the ViewBinding getRoot()
 * contract.
 */
package net.galtaro.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class RowCityZipCodeBinding implements ViewBinding {
  @NonNull
  private MaterialCardView rootView;

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }
}
