/*
 * Keeps a LinearLayout root field and returns it from getRoot, the accessor the ViewBinding
 * interface requires.
 */
package net.galtaro.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentWalkthroughContentBinding implements ViewBinding {
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
