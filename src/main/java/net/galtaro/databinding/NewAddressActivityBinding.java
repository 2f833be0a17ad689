/*
 * Binds a ConstraintLayout-rooted screen with an app bar, a logo toolbar, a back button, a card, a
 * divider, a coordinator, a fragment container, an icon, a title and a submit LoadingButton, plus
 * an included form held as its own NewAddressFormBinding. The one-argument inflate forwards to the
 * three-argument version with no parent, and that version inflates the tree and hands it to bind.
 * bind resolves each child in a fixed order and turns the form view into a nested binding along
 * the way. It throws a NullPointerException naming the first id it cannot find.
 */
package net.galtaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;

import net.galtaro.view.LoadingButton;
import net.galtaro.view.LogoToolbar;

import org.xms.R;

public final class NewAddressActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Holds the binding that NewAddressFormBinding.bind builds from the form view, not the view
   * itself.
   */
  @NonNull
  public final NewAddressFormBinding form;

  @NonNull
  public final LoadingButton submitButton;

  @NonNull
  public final AppCompatImageButton backButton;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final LogoToolbar toolbar;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView titleText;

  private NewAddressActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull NewAddressFormBinding form,
      @NonNull LoadingButton submitButton, @NonNull AppCompatImageButton backButton,
      @NonNull View divider, @NonNull CoordinatorLayout coordinator, @NonNull MaterialCardView card,
      @NonNull LogoToolbar toolbar, @NonNull FragmentContainerView fragmentContainer,
      @NonNull AppCompatImageView icon, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.form = form;
    this.submitButton = submitButton;
    this.backButton = backButton;
    this.divider = divider;
    this.coordinator = coordinator;
    this.card = card;
    this.toolbar = toolbar;
    this.fragmentContainer = fragmentContainer;
    this.icon = icon;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewAddressActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the inflated root gets no layout params generated
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewAddressActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout and most ids go through the fully qualified net.galtaro.R, because the R imported
    // by this file comes from the org.xms package.
    View root = inflater.inflate(net.galtaro.R.layout.new_address_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewAddressActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by name.
    int id;
    missingId: {
      id = net.galtaro.R.id.appBarCl;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = net.galtaro.R.id.form;
      View form = ViewBindings.findChildViewById(rootView, id);
      if (form == null) {
        break missingId;
      }
      // The form becomes its nested binding right after it is found. An exception thrown inside
      // NewAddressFormBinding.bind propagates out of this method rather than producing this
      // method's missing-view message.
      NewAddressFormBinding binding_form = NewAddressFormBinding.bind(form);

      // The submit button is looked up under the addEmailLoadingButton id.
      id = net.galtaro.R.id.addEmailLoadingButton;
      LoadingButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = net.galtaro.R.id.backButton;
      AppCompatImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = net.galtaro.R.id.newAddressActivityDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = net.galtaro.R.id.materialCard;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = net.galtaro.R.id.logoToolbar;
      LogoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = net.galtaro.R.id.newAddressActivityFragmentContainer;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = net.galtaro.R.id.newAddressActivityIcon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = net.galtaro.R.id.newAddressActivityTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // This line is reached only when all eleven lookups succeeded. It passes binding_form rather
      // than the raw form view as the form argument.
      return new NewAddressActivityBinding((ConstraintLayout) rootView, appBar, binding_form,
          submitButton, backButton, divider, coordinator, card, toolbar, fragmentContainer, icon,
          titleText);
    }
    // For example, if the toolbar is missing, id still holds net.galtaro.R.id.logoToolbar and that
    // name appears in the message; the fragment container, icon and title are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
