/*
 * Exposes a MaterialCardView as the root view through the ViewBinding interface; getRoot hands
 * back the rootView field unchanged.
 */
package net.galtaro.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class DialogScheduleDeliveryTimeBinding implements ViewBinding {
  @NonNull
  private MaterialCardView rootView;

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }
}
