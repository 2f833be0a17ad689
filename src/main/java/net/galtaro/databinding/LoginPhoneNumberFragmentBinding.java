/*
 * Keeps a NestedScrollView root field and returns it from getRoot to satisfy the ViewBinding
 * interface.
 */
package net.galtaro.databinding;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

public final class LoginPhoneNumberFragmentBinding implements ViewBinding {
  private NestedScrollView rootView;

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }
}
