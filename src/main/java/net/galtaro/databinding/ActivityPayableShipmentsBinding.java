/*
 * Binds the activity_payable_shipments layout, a LinearLayout root holding a LogoToolbar and a
 * NoSwipeViewPager. inflate builds the tree and passes it to bind. bind looks up both children by
 * ID and throws naming the first absent one; otherwise it builds the object through the private
 * constructor.
 */
package net.galtaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.galtaro.R;
import net.galtaro.view.LogoToolbar;
import net.galtaro.view.NoSwipeViewPager;

public final class ActivityPayableShipmentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LogoToolbar logoToolBar;

  @NonNull
  public final NoSwipeViewPager vp;

  private ActivityPayableShipmentsBinding(@NonNull LinearLayout rootView,
      @NonNull LogoToolbar logoToolBar, @NonNull NoSwipeViewPager vp) {
    this.rootView = rootView;
    this.logoToolBar = logoToolBar;
    this.vp = vp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayableShipmentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayableShipmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root. The manual attach below needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_payable_shipments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayableShipmentsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // logoToolBar is read from logoToolbar, and vp from payableShipmentsViewPager below. The
      // toolbar is checked first.
      id = R.id.logoToolbar;
      LogoToolbar logoToolBar = ViewBindings.findChildViewById(rootView, id);
      if (logoToolBar == null) {
        break missingId;
      }

      id = R.id.payableShipmentsViewPager;
      NoSwipeViewPager vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ActivityPayableShipmentsBinding((LinearLayout) rootView, logoToolBar, vp);
    }
    // Reports the missing ID by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
