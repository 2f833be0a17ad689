/*
 * Gives typed access to the views of the fragment_rate_calculator_international layout. inflate
 * builds the tree and passes the root to bind. bind looks up each child by id in a fixed order and
 * either constructs the object or throws naming the first child not found. The root must be a
 * FrameLayout, and getRoot returns it.
 */
package net.galtaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import net.galtaro.R;
import net.galtaro.view.LoadingButton;

/**
 * calculateButton matches its id, and most other fields come from rateCalculatorInternational ids
 * with matching suffixes. cardTwo is the exception: it is bound from addressBookFormCardFour, the
 * same id name the domestic calculator binding uses for its cardTwo.
 */
public final class FragmentRateCalculatorInternationalBinding implements ViewBinding {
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
  public final AppCompatImageView imageOne;

  @NonNull
  public final AppCompatImageView imageTwo;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  private FragmentRateCalculatorInternationalBinding(@NonNull FrameLayout rootView,
      @NonNull LoadingButton calculateButton, @NonNull MaterialCardView cardOne,
      @NonNull MaterialCardView cardTwo, @NonNull MaterialCardView cardThree,
      @NonNull MaterialCardView cardFour, @NonNull AppCompatImageView imageOne,
      @NonNull AppCompatImageView imageTwo, @NonNull TextView textOne, @NonNull TextView textTwo) {
    this.rootView = rootView;
    this.calculateButton = calculateButton;
    this.cardOne = cardOne;
    this.cardTwo = cardTwo;
    this.cardThree = cardThree;
    this.cardFour = cardFour;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.textOne = textOne;
    this.textTwo = textTwo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * parent only supplies layout parameters while inflating. When attachToParent is true the root
   * is added to parent by hand, so parent must then be non-null.
   */
  @NonNull
  public static FragmentRateCalculatorInternationalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_rate_calculator_international, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups start with calculateButton and stop at the first null, so only one missing id is ever
   * reported even if several are absent.
   */
  @NonNull
  public static FragmentRateCalculatorInternationalBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A break keeps id at the failed lookup and bypasses the return.
    missingId: {
      id = R.id.calculateButton;
      LoadingButton calculateButton = ViewBindings.findChildViewById(rootView, id);
      if (calculateButton == null) {
        break missingId;
      }

      id = R.id.rateCalculatorInternationalCardOne;
      MaterialCardView cardOne = ViewBindings.findChildViewById(rootView, id);
      if (cardOne == null) {
        break missingId;
      }

      id = R.id.addressBookFormCardFour;
      MaterialCardView cardTwo = ViewBindings.findChildViewById(rootView, id);
      if (cardTwo == null) {
        break missingId;
      }

      id = R.id.rateCalculatorInternationalCardThree;
      MaterialCardView cardThree = ViewBindings.findChildViewById(rootView, id);
      if (cardThree == null) {
        break missingId;
      }

      id = R.id.rateCalculatorInternationalCardFour;
      MaterialCardView cardFour = ViewBindings.findChildViewById(rootView, id);
      if (cardFour == null) {
        break missingId;
      }

      id = R.id.rateCalculatorInternationalImageOne;
      AppCompatImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = R.id.rateCalculatorInternationalImageTwo;
      AppCompatImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = R.id.rateCalculatorInternationalTextOne;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.rateCalculatorInternationalTextTwo;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      // Reached only after nine successful lookups; the root must be a FrameLayout for this cast
      // to succeed.
      return new FragmentRateCalculatorInternationalBinding((FrameLayout) rootView, calculateButton,
          cardOne, cardTwo, cardThree, cardFour, imageOne, imageTwo, textOne, textTwo);
    }
    // The id is converted to its package:type/entry name for the message, such as one ending in
    // :id/rateCalculatorInternationalImageTwo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
