/*
 * Binding whose whole layout is a single TextView root, returned unchanged by getRoot for the
 * ViewBinding contract.
 */
package net.galtaro.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class BottomSheetListItemActionBinding implements ViewBinding {
  @NonNull
  private TextView rootView;

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

}
