/*
 * Binds the add-email screen's layout to typed fields so callers skip repeated view lookups.
 * Callers either use inflate, which inflates the layout and hands the result to bind, or call bind
 * on a view they already have. bind resolves each of the eighteen required children by id in a
 * fixed order. It builds the immutable holder only when every child is found, and otherwise throws
 * a NullPointerException naming the first id it could not find.
 */
package net.galtaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;

import net.galtaro.R;
import net.galtaro.view.LoadingButton;
import net.galtaro.view.LogoToolbar;
import net.galtaro.view.PasswordValidatorView;

public final class ActivityAddEmailBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it is given to LinearLayout, so the layout's top view
   * must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final LoadingButton loadingButton;

  @NonNull
  public final MaterialCheckBox firstCheckBox;

  @NonNull
  public final MaterialCheckBox secondCheckBox;

  /**
   * Looked up under the fourthCardView id, not under an id called firstCard.
   */
  @NonNull
  public final MaterialCardView firstCard;

  @NonNull
  public final MaterialCardView secondCard;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final TextInputEditText passwordInput;

  @NonNull
  public final TextInputEditText confirmInput;

  @NonNull
  public final LinearLayout firstContainer;

  @NonNull
  public final LinearLayout secondContainer;

  @NonNull
  public final LinearLayout thirdContainer;

  @NonNull
  public final LinearLayout fourthContainer;

  @NonNull
  public final LogoToolbar logoToolbar;

  @NonNull
  public final PasswordValidatorView passwordValidator;

  @NonNull
  public final TextView labelText;

  /**
   * Looked up under the tvVerifyMobile id.
   */
  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView errorText;

  /**
   * Private, so instances come only from bind, which passes views that have each been checked for
   * null.
   */
  private ActivityAddEmailBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton button,
      @NonNull LoadingButton loadingButton, @NonNull MaterialCheckBox firstCheckBox,
      @NonNull MaterialCheckBox secondCheckBox, @NonNull MaterialCardView firstCard,
      @NonNull MaterialCardView secondCard, @NonNull TextInputEditText emailInput,
      @NonNull TextInputEditText passwordInput, @NonNull TextInputEditText confirmInput,
      @NonNull LinearLayout firstContainer, @NonNull LinearLayout secondContainer,
      @NonNull LinearLayout thirdContainer, @NonNull LinearLayout fourthContainer,
      @NonNull LogoToolbar logoToolbar, @NonNull PasswordValidatorView passwordValidator,
      @NonNull TextView labelText, @NonNull TextView hintText, @NonNull TextView errorText) {
    this.rootView = rootView;
    this.button = button;
    this.loadingButton = loadingButton;
    this.firstCheckBox = firstCheckBox;
    this.secondCheckBox = secondCheckBox;
    this.firstCard = firstCard;
    this.secondCard = secondCard;
    this.emailInput = emailInput;
    this.passwordInput = passwordInput;
    this.confirmInput = confirmInput;
    this.firstContainer = firstContainer;
    this.secondContainer = secondContainer;
    this.thirdContainer = thirdContainer;
    this.fourthContainer = fourthContainer;
    this.logoToolbar = logoToolbar;
    this.passwordValidator = passwordValidator;
    this.labelText = labelText;
    this.hintText = hintText;
    this.errorText = errorText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityAddEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater so it can build matching layout params, but attach is passed
   * as false there. The view is attached only by the addView call when attachToParent is true, and
   * in that case parent must not be null or addView throws.
   */
  @NonNull
  public static ActivityAddEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails at bind time: a missing child shows up as an exception here instead of as a null field
   * used later.
   */
  @NonNull
  public static ActivityAddEmailBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still names the view that was not found.
    int id;
    // A null from any lookup breaks out of this labeled block, skipping the constructor call and
    // falling through to the throw below.
    missingId: {
      id = R.id.addEmailButton;
      MaterialButton button = ViewBindings.findChildViewById(rootView, R.id.addEmailButton);
      if (button == null) {
        break missingId;
      }

      id = R.id.addEmailLoadingButton;
      LoadingButton loadingButton = ViewBindings.findChildViewById(rootView, R.id.addEmailLoadingButton);
      if (loadingButton == null) {
        break missingId;
      }

      id = R.id.firstCheckBox;
      MaterialCheckBox firstCheckBox = ViewBindings.findChildViewById(rootView, R.id.firstCheckBox);
      if (firstCheckBox == null) {
        break missingId;
      }

      id = R.id.secondCheckBox;
      MaterialCheckBox secondCheckBox = ViewBindings.findChildViewById(rootView, R.id.secondCheckBox);
      if (secondCheckBox == null) {
        break missingId;
      }

      id = R.id.fourthCardView;
      MaterialCardView firstCard = ViewBindings.findChildViewById(rootView, R.id.fourthCardView);
      if (firstCard == null) {
        break missingId;
      }

      id = R.id.secondCard;
      MaterialCardView secondCard = ViewBindings.findChildViewById(rootView, R.id.secondCard);
      if (secondCard == null) {
        break missingId;
      }

      id = R.id.addEmailEmailInput;
      TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, R.id.addEmailEmailInput);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.passwordInput;
      TextInputEditText passwordInput = ViewBindings.findChildViewById(rootView, R.id.passwordInput);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.confirmInput;
      TextInputEditText confirmInput = ViewBindings.findChildViewById(rootView, R.id.confirmInput);
      if (confirmInput == null) {
        break missingId;
      }

      id = R.id.addEmailFirstContainer;
      LinearLayout firstContainer = ViewBindings.findChildViewById(rootView, R.id.addEmailFirstContainer);
      if (firstContainer == null) {
        break missingId;
      }

      id = R.id.addEmailSecondContainer;
      LinearLayout secondContainer = ViewBindings.findChildViewById(rootView, R.id.addEmailSecondContainer);
      if (secondContainer == null) {
        break missingId;
      }

      id = R.id.thirdContainer;
      LinearLayout thirdContainer = ViewBindings.findChildViewById(rootView, R.id.thirdContainer);
      if (thirdContainer == null) {
        break missingId;
      }

      id = R.id.fourthContainer;
      LinearLayout fourthContainer = ViewBindings.findChildViewById(rootView, R.id.fourthContainer);
      if (fourthContainer == null) {
        break missingId;
      }

      id = R.id.logoToolbar;
      LogoToolbar logoToolbar = ViewBindings.findChildViewById(rootView, R.id.logoToolbar);
      if (logoToolbar == null) {
        break missingId;
      }

      id = R.id.passwordValidator;
      PasswordValidatorView passwordValidator = ViewBindings.findChildViewById(rootView, R.id.passwordValidator);
      if (passwordValidator == null) {
        break missingId;
      }

      id = R.id.addEmailLabelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, R.id.addEmailLabelText);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.tvVerifyMobile;
      TextView hintText = ViewBindings.findChildViewById(rootView, R.id.tvVerifyMobile);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, R.id.errorText);
      if (errorText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, even when every
      // child was found.
      return new ActivityAddEmailBinding((LinearLayout) rootView, button, loadingButton,
          firstCheckBox, secondCheckBox, firstCard, secondCard, emailInput, passwordInput,
          confirmInput, firstContainer, secondContainer, thirdContainer, fourthContainer,
          logoToolbar, passwordValidator, labelText, hintText, errorText);
    }
    // Example: if passwordInput is absent but the seven views before it were found, id still
    // equals R.id.passwordInput here, and the exception message ends with the resource name that
    // getResourceName returns for it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
