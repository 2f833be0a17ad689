/*
 * Binds the sign-in-for-payments layout, rooted in a CoordinatorLayout, to typed references for
 * its app bar, logo, two text inputs with their layouts, the reset and submit buttons and the
 * toolbar. inflate builds the tree from R.layout.activity_sign_in_for_payments and passes it to
 * bind. bind checks thirteen ids in order and throws a NullPointerException naming the first one
 * missing. Only a full set reaches the private constructor.
 */
package net.galtaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import net.galtaro.R;
import net.galtaro.view.LoadingButton;
import net.galtaro.view.LogoToolbar;

public final class ActivitySignInForPaymentsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Filled from R.id.appBarCl.
   */
  @NonNull
  public final AppBarLayout appBar;

  /**
   * Filled from R.id.changeEmailCard.
   */
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Filled from R.id.passwordInput; code reading this field gets whatever view carries that id.
   */
  @NonNull
  public final TextInputEditText etEmail;

  /**
   * Filled from R.id.confirmInput.
   */
  @NonNull
  public final TextInputEditText etPassword;

  /**
   * Filled from R.id.etPasswordLayout; etUserNameLayout likewise comes from R.id.etUserNameLayout.
   */
  @NonNull
  public final TextInputLayout etPasswordLayout;

  @NonNull
  public final TextInputLayout etUserNameLayout;

  @NonNull
  public final AppCompatImageView logoImage;

  /**
   * Filled from R.id.resetPasswordButton as a plain platform Button.
   */
  @NonNull
  public final Button reset;

  /**
   * Filled from R.id.submitBtn, with the app's LoadingButton type.
   */
  @NonNull
  public final LoadingButton submitBtn;

  /**
   * Filled from R.id.nextTVTextView; textView35 comes from R.id.textView35.
   */
  @NonNull
  public final TextView textView29;

  @NonNull
  public final TextView textView35;

  /**
   * Filled from R.id.logoToolbar, the id the calculate-result binding also uses.
   */
  @NonNull
  public final LogoToolbar toolbar;

  /**
   * bind must pass arguments in this order. etEmail and etPassword are both TextInputEditText, and
   * the two TextInputLayout parameters also share a type, so swapping either pair would compile
   * and bind the wrong input.
   */
  private ActivitySignInForPaymentsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull AppCompatImageView logoImage,
      @NonNull Button reset, @NonNull LoadingButton submitBtn,
      @NonNull MaterialCardView cardView, @NonNull TextInputLayout etUserNameLayout,
      @NonNull TextInputEditText etEmail, @NonNull TextInputEditText etPassword,
      @NonNull LinearLayout contentLayout, @NonNull LogoToolbar toolbar,
      @NonNull TextInputLayout etPasswordLayout, @NonNull TextView textView29,
      @NonNull TextView textView35) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.logoImage = logoImage;
    this.reset = reset;
    this.submitBtn = submitBtn;
    this.cardView = cardView;
    this.etUserNameLayout = etUserNameLayout;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.contentLayout = contentLayout;
    this.toolbar = toolbar;
    this.etPasswordLayout = etPasswordLayout;
    this.textView29 = textView29;
    this.textView35 = textView35;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignInForPaymentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignInForPaymentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here. Attaching is done by addView, so
    // attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.activity_sign_in_for_payments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignInForPaymentsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // Each id is stored before its lookup, so a break leaves id on the first missing view and
    // later views are not searched. For example, a missing R.id.submitBtn is reported after three
    // successful lookups.
    missingId: {
      id = R.id.appBarCl;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.logoImage;
      AppCompatImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.resetPasswordButton;
      Button reset = ViewBindings.findChildViewById(rootView, id);
      if (reset == null) {
        break missingId;
      }

      id = R.id.submitBtn;
      LoadingButton submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.changeEmailCard;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.etUserNameLayout;
      TextInputLayout etUserNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (etUserNameLayout == null) {
        break missingId;
      }

      id = R.id.passwordInput;
      TextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.confirmInput;
      TextInputEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.signInForPaymentsContentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.logoToolbar;
      LogoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.etPasswordLayout;
      TextInputLayout etPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (etPasswordLayout == null) {
        break missingId;
      }

      id = R.id.nextTVTextView;
      TextView textView29 = ViewBindings.findChildViewById(rootView, id);
      if (textView29 == null) {
        break missingId;
      }

      id = R.id.textView35;
      TextView textView35 = ViewBindings.findChildViewById(rootView, id);
      if (textView35 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a CoordinatorLayout.
      return new ActivitySignInForPaymentsBinding((CoordinatorLayout) rootView, appBar,
          logoImage, reset, submitBtn, cardView, etUserNameLayout, etEmail, etPassword,
          contentLayout, toolbar, etPasswordLayout, textView29, textView35);
    }
    // getResourceName produces the package:type/entry form of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
