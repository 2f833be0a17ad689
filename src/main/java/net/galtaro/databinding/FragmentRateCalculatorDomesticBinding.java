/*
 * Gives typed access to the views of the fragment_rate_calculator_domestic layout. inflate builds
 * the tree and forwards the root to bind. bind resolves every child by id in a fixed order, then
 * either passes them with the root to the private constructor or throws naming the first missing
 * one. The root must be a FrameLayout, and getRoot returns it; the object holds only final
 * references.
 */
package net.galtaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

import net.galtaro.R;
import net.galtaro.view.LoadingButton;

/**
 * Several fields are bound from ids named after other screens. cardOne comes from
 * addressBookFormCardThree, cardTwo from addressBookFormCardFour, imageView from
 * addressBookFormImageTwo, layoutOne from addNewCardFirstContainer, layoutFour from layoutSeven
 * and textOne from addressBookFormTextThree. The rest use rateCalculatorDomestic ids with matching
 * suffixes.
 */
public final class FragmentRateCalculatorDomesticBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LoadingButton calculateButton;

  @NonNull
  public final MaterialCardView cardOne;

  @NonNull
  public final MaterialCardView cardTwo;

  @NonNull
  public final MaterialCardView cardThree;

  @NonNull
  public final MaterialCardView cardFour;

  @NonNull
  public final TextInputEditText inputOne;

  @NonNull
  public final TextInputEditText inputTwo;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final LinearLayout layoutOne;

  @NonNull
  public final LinearLayout layoutTwo;

  @NonNull
  public final LinearLayout layoutThree;

  @NonNull
  public final LinearLayout layoutFour;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView textThree;

  /**
   * Private; reached only from bind once all fifteen children are found, and it stores them
   * without further checks.
   */
  private FragmentRateCalculatorDomesticBinding(@NonNull FrameLayout rootView,
      @NonNull LoadingButton calculateButton, @NonNull MaterialCardView cardOne,
      @NonNull MaterialCardView cardTwo, @NonNull MaterialCardView cardThree,
      @NonNull MaterialCardView cardFour, @NonNull TextInputEditText inputOne,
      @NonNull TextInputEditText inputTwo, @NonNull AppCompatImageView imageView,
      @NonNull LinearLayout layoutOne, @NonNull LinearLayout layoutTwo,
      @NonNull LinearLayout layoutThree, @NonNull LinearLayout layoutFour,
      @NonNull TextView textOne, @NonNull TextView textTwo, @NonNull TextView textThree) {
    this.rootView = rootView;
    this.calculateButton = calculateButton;
    this.cardOne = cardOne;
    this.cardTwo = cardTwo;
    this.cardThree = cardThree;
    this.cardFour = cardFour;
    this.inputOne = inputOne;
    this.inputTwo = inputTwo;
    this.imageView = imageView;
    this.layoutOne = layoutOne;
    this.layoutTwo = layoutTwo;
    this.layoutThree = layoutThree;
    this.layoutFour = layoutFour;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflation does not attach, so parent only provides layout parameters. The root is added
   * afterwards when attachToParent is true, which needs a non-null parent, and it is attached
   * before bind validates the children.
   */
  @NonNull
  public static FragmentRateCalculatorDomesticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_rate_calculator_domestic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * An id name such as addressBookFormCardFour maps to one value for the whole app, but the search
   * runs only among rootView's descendants, so only views in this tree are found. Lookup order
   * decides which missing id is reported first.
   */
  @NonNull
  public static FragmentRateCalculatorDomesticBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Breaking out of this block skips the return, leaving id at the lookup that failed.
    missingId: {
      id = R.id.calculateButton;
      LoadingButton calculateButton = ViewBindings.findChildViewById(rootView, id);
      if (calculateButton == null) {
        break missingId;
      }

      id = R.id.addressBookFormCardThree;
      MaterialCardView cardOne = ViewBindings.findChildViewById(rootView, id);
      if (cardOne == null) {
        break missingId;
      }

      id = R.id.addressBookFormCardFour;
      MaterialCardView cardTwo = ViewBindings.findChildViewById(rootView, id);
      if (cardTwo == null) {
        break missingId;
      }

      id = R.id.rateCalculatorDomesticCardThree;
      MaterialCardView cardThree = ViewBindings.findChildViewById(rootView, id);
      if (cardThree == null) {
        break missingId;
      }

      id = R.id.rateCalculatorDomesticCardFour;
      MaterialCardView cardFour = ViewBindings.findChildViewById(rootView, id);
      if (cardFour == null) {
        break missingId;
      }

      id = R.id.rateCalculatorDomesticInputOne;
      TextInputEditText inputOne = ViewBindings.findChildViewById(rootView, id);
      if (inputOne == null) {
        break missingId;
      }

      id = R.id.rateCalculatorDomesticInputTwo;
      TextInputEditText inputTwo = ViewBindings.findChildViewById(rootView, id);
      if (inputTwo == null) {
        break missingId;
      }

      id = R.id.addressBookFormImageTwo;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.addNewCardFirstContainer;
      LinearLayout layoutOne = ViewBindings.findChildViewById(rootView, id);
      if (layoutOne == null) {
        break missingId;
      }

      id = R.id.rateCalculatorDomesticLayoutTwo;
      LinearLayout layoutTwo = ViewBindings.findChildViewById(rootView, id);
      if (layoutTwo == null) {
        break missingId;
      }

      id = R.id.rateCalculatorDomesticLayoutThree;
      LinearLayout layoutThree = ViewBindings.findChildViewById(rootView, id);
      if (layoutThree == null) {
        break missingId;
      }

      id = R.id.layoutSeven;
      LinearLayout layoutFour = ViewBindings.findChildViewById(rootView, id);
      if (layoutFour == null) {
        break missingId;
      }

      id = R.id.addressBookFormTextThree;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.rateCalculatorDomesticTextTwo;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.rateCalculatorDomesticTextThree;
      TextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeded, so a non-FrameLayout root throws
      // ClassCastException instead of the missing-view message.
      return new FragmentRateCalculatorDomesticBinding((FrameLayout) rootView, calculateButton,
          cardOne, cardTwo, cardThree, cardFour, inputOne, inputTwo, imageView, layoutOne, layoutTwo,
          layoutThree, layoutFour, textOne, textTwo, textThree);
    }
    // getResourceName gives the full name of the missing id, for example one ending in
    // :id/layoutSeven when layoutFour is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
