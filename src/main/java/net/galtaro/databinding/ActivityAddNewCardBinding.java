/*
 * Binds the add-new-card layout, which has a ConstraintLayout root, to eight typed child views,
 * among them a platform Switch and a custom NewCardForm. inflate always passes its result to bind.
 * bind looks up each child by id in declaration order, then either builds the holder or throws for
 * the first id it cannot find.
 */
package net.galtaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import net.galtaro.R;
import net.galtaro.view.LoadingButton;
import net.galtaro.view.LogoToolbar;
import net.galtaro.view.NewCardForm;

public final class ActivityAddNewCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadingButton button;

  /**
   * A framework android.widget.Switch, not a Material or AppCompat switch, found under the toggle
   * id.
   */
  @NonNull
  public final Switch toggle;

  /**
   * Found under the cardFirst id.
   */
  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final LinearLayout firstContainer;

  @NonNull
  public final LinearLayout secondContainer;

  @NonNull
  public final LogoToolbar logoToolbar;

  @NonNull
  public final NewCardForm cardForm;

  @NonNull
  public final TextView titleText;

  /**
   * Called only from bind, after every lookup has returned a non-null view.
   */
  private ActivityAddNewCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingButton button, @NonNull Switch toggle, @NonNull MaterialCardView card,
      @NonNull LinearLayout firstContainer, @NonNull LinearLayout secondContainer,
      @NonNull LogoToolbar logoToolbar, @NonNull NewCardForm cardForm,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.button = button;
    this.toggle = toggle;
    this.card = card;
    this.firstContainer = firstContainer;
    this.secondContainer = secondContainer;
    this.logoToolbar = logoToolbar;
    this.cardForm = cardForm;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and without attaching.
   */
  @NonNull
  public static ActivityAddNewCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so the view is added at most once, through addView. A null
   * parent together with attachToParent true makes that call throw.
   */
  @NonNull
  public static ActivityAddNewCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_new_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddNewCardBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so the throw below can report which id failed.
    int id;
    // Example: if toggle is missing, button was found, id equals R.id.toggle when the break
    // happens, and the exception names that resource.
    missingId: {
      id = R.id.addNewCardButton;
      LoadingButton button = ViewBindings.findChildViewById(rootView, R.id.addNewCardButton);
      if (button == null) {
        break missingId;
      }

      id = R.id.toggle;
      Switch toggle = ViewBindings.findChildViewById(rootView, R.id.toggle);
      if (toggle == null) {
        break missingId;
      }

      id = R.id.cardFirst;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, R.id.cardFirst);
      if (card == null) {
        break missingId;
      }

      id = R.id.addNewCardFirstContainer;
      LinearLayout firstContainer = ViewBindings.findChildViewById(rootView, R.id.addNewCardFirstContainer);
      if (firstContainer == null) {
        break missingId;
      }

      id = R.id.addNewCardSecondContainer;
      LinearLayout secondContainer = ViewBindings.findChildViewById(rootView, R.id.addNewCardSecondContainer);
      if (secondContainer == null) {
        break missingId;
      }

      // Uses the shared logoToolbar id, the same one the add-email, card-management and
      // change-email bindings look up.
      id = R.id.logoToolbar;
      LogoToolbar logoToolbar = ViewBindings.findChildViewById(rootView, R.id.logoToolbar);
      if (logoToolbar == null) {
        break missingId;
      }

      id = R.id.cardForm;
      NewCardForm cardForm = ViewBindings.findChildViewById(rootView, R.id.cardForm);
      if (cardForm == null) {
        break missingId;
      }

      id = R.id.addNewCardTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, R.id.addNewCardTitleText);
      if (titleText == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if the layout's root is some other
      // type.
      return new ActivityAddNewCardBinding((ConstraintLayout) rootView, button, toggle, card,
          firstContainer, secondContainer, logoToolbar, cardForm, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
