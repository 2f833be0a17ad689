/*
 * Gives typed references to the toolbar and fragment container of the return address picking
 * layout. inflate builds the layout and hands its root to bind. bind finds both required views,
 * container first. If either is missing it throws with that view's ID name.
 */
package net.galtaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.galtaro.R;
import net.galtaro.view.LogoToolbar;

public final class ActivityReturnPickAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final LogoToolbar toolbar;

  /**
   * Both arguments have distinct types, so the compiler catches a swapped order.
   */
  private ActivityReturnPickAddressBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView fragmentContainer, @NonNull LogoToolbar toolbar) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReturnPickAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReturnPickAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the root is added by hand, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_return_pick_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReturnPickAddressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The fragmentContainer field is bound from the returnPickAddressFragmentContainer ID.
      id = R.id.returnPickAddressFragmentContainer;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // Reached only after the container is found, so a missing toolbar is reported with the
      // logoToolbar ID.
      id = R.id.logoToolbar;
      LogoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ActivityReturnPickAddressBinding((LinearLayout) rootView, fragmentContainer,
          toolbar);
    }
    // getResourceName turns the failing ID into its readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
