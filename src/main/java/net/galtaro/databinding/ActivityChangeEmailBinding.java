package net.galtaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

import net.galtaro.view.LoadingButton;
import net.galtaro.view.LogoToolbar;

/**
 * Binding for a CoordinatorLayout root holding an app bar and an email form. All seven views are
 * required.
 */
public final class ActivityChangeEmailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LoadingButton submitButton;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final LogoToolbar logoToolbar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Private: instances come only from bind, which ensures no argument is null.
   */
  private ActivityChangeEmailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull LoadingButton submitButton,
      @NonNull MaterialCardView card, @NonNull TextInputEditText emailInput,
      @NonNull LogoToolbar logoToolbar, @NonNull TextView titleText,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.submitButton = submitButton;
    this.card = card;
    this.emailInput = emailInput;
    this.logoToolbar = logoToolbar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is inflated unattached and added afterwards, so bind sees the same root either way.
   * attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ActivityChangeEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558435, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeEmailBinding bind(@NonNull View rootView) {
    // Always the ID of the lookup in progress, so the error names the first absent view.
    int id;
    missingId: {
      id = 2131361897;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, 2131361897);
      if (appBar == null) {
        break missingId;
      }

      id = 2131361942;
      LoadingButton submitButton = ViewBindings.findChildViewById(rootView, 2131361942);
      if (submitButton == null) {
        break missingId;
      }

      id = 2131362104;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, 2131362104);
      if (card == null) {
        break missingId;
      }

      // The view found under this ID must be a TextInputEditText, or the assignment throws
      // ClassCastException.
      id = 2131362189;
      TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, 2131362189);
      if (emailInput == null) {
        break missingId;
      }

      id = 2131362411;
      LogoToolbar logoToolbar = ViewBindings.findChildViewById(rootView, 2131362411);
      if (logoToolbar == null) {
        break missingId;
      }

      id = 2131362867;
      TextView titleText = ViewBindings.findChildViewById(rootView, 2131362867);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362869;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, 2131362869);
      if (subtitleText == null) {
        break missingId;
      }

      // All seven lookups have succeeded here. The root must be a CoordinatorLayout for this cast.
      return new ActivityChangeEmailBinding((CoordinatorLayout) rootView, appBar, submitButton,
          card, emailInput, logoToolbar, titleText, subtitleText);
    }
    // Never reached on success, since the block above ends in a return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
