/*
 * Keeps a FrameLayout root field and returns it from getRoot to satisfy the ViewBinding interface.
 */
package net.galtaro.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LogoToolbarBinding implements ViewBinding {
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
