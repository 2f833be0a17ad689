/*
 * Binds the change-email layout, with a CoordinatorLayout root, to an app bar, a submit button, a
 * card, one text input, the logo toolbar and two text labels. inflate inflates the layout and
 * passes it to bind. bind resolves each child by id in order and throws a NullPointerException
 * naming the first id it cannot find, so a holder never has a null field.
 */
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

import net.galtaro.R;
import net.galtaro.view.LoadingButton;
import net.galtaro.view.LogoToolbar;

public final class ActivityChangeEmailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Found under the appBarCl id.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LoadingButton submitButton;

  @NonNull
  public final MaterialCardView card;

  /**
   * Despite its name, this field is bound to the view whose id is passwordInput.
   */
  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final LogoToolbar logoToolbar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Private; instances come only from bind after every lookup succeeds.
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
   * The inflater is told not to attach, so the view is added at most once. addView runs only when
   * attachToParent is true, and then parent must not be null.
   */
  @NonNull
  public static ActivityChangeEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_change_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeEmailBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the failed one.
    int id;
    missingId: {
      id = R.id.appBarCl;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, R.id.appBarCl);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.changeEmailSubmitButton;
      LoadingButton submitButton = ViewBindings.findChildViewById(rootView, R.id.changeEmailSubmitButton);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.changeEmailCard;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, R.id.changeEmailCard);
      if (card == null) {
        break missingId;
      }

      // The lookup uses R.id.passwordInput, which is the view stored in emailInput.
      id = R.id.passwordInput;
      TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, R.id.passwordInput);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.logoToolbar;
      LogoToolbar logoToolbar = ViewBindings.findChildViewById(rootView, R.id.logoToolbar);
      if (logoToolbar == null) {
        break missingId;
      }

      id = R.id.changeEmailTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, R.id.changeEmailTitleText);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.changeEmailSubtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, R.id.changeEmailSubtitleText);
      if (subtitleText == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout; any other type makes this cast throw.
      return new ActivityChangeEmailBinding((CoordinatorLayout) rootView, appBar, submitButton,
          card, emailInput, logoToolbar, titleText, subtitleText);
    }
    // Example: if the subtitle view is absent, id still equals R.id.changeEmailSubtitleText here
    // and the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
