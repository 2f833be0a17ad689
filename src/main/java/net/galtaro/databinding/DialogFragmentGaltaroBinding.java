/*
 * Binds the views of the R.layout.dialog_fragment_galtaro layout, whose root is a CardView, to
 * typed final fields. Callers either call inflate, which inflates the layout and hands its root to
 * bind, or call bind directly on a view they already hold. bind looks up twelve child views by id
 * in a fixed order and builds the object only when every one is found, so each public field is
 * non-null once an instance exists. The private constructor leaves bind as the only way to get an
 * instance.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import net.galtaro.R;

public final class DialogFragmentGaltaroBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy, returned by getRoot; it is the same view that was passed to bind,
   * cast to CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final FrameLayout frameOne;

  @NonNull
  public final FrameLayout frameTwo;

  @NonNull
  public final AppCompatImageView imageOne;

  @NonNull
  public final AppCompatImageView imageTwo;

  @NonNull
  public final LinearLayout linearContainer;

  @NonNull
  public final TextView textFour;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final View viewOne;

  @NonNull
  public final View viewTwo;

  /**
   * Only called from bind, with views it has already checked for null; the parameter order follows
   * the lookup order in bind, not the order the fields are declared in.
   */
  private DialogFragmentGaltaroBinding(@NonNull CardView rootView, @NonNull FrameLayout frameOne,
      @NonNull FrameLayout frameTwo, @NonNull AppCompatImageView imageOne,
      @NonNull AppCompatImageView imageTwo, @NonNull LinearLayout linearContainer,
      @NonNull LottieAnimationView animationView, @NonNull View viewOne, @NonNull View viewTwo,
      @NonNull TextView textOne, @NonNull TextView textTwo, @NonNull TextView textThree,
      @NonNull TextView textFour) {
    this.rootView = rootView;
    this.frameOne = frameOne;
    this.frameTwo = frameTwo;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.linearContainer = linearContainer;
    this.animationView = animationView;
    this.viewOne = viewOne;
    this.viewTwo = viewTwo;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * The layout is always inflated with attachToParent false and then added with addView, so the
   * root handed to bind is the inflated view rather than parent. Passing true with a null parent
   * throws NullPointerException from parent.addView before bind runs.
   */
  @NonNull
  public static DialogFragmentGaltaroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fragment_galtaro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentGaltaroBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; a null lookup breaks out with id still set, so the
    // code after the labeled block names the first missing view.
    int id;
    missingId: {
      id = R.id.frameOne;
      FrameLayout frameOne = ViewBindings.findChildViewById(rootView, id);
      if (frameOne == null) {
        break missingId;
      }

      id = R.id.frameTwo;
      FrameLayout frameTwo = ViewBindings.findChildViewById(rootView, id);
      if (frameTwo == null) {
        break missingId;
      }

      id = R.id.fragmentGaltaroImageOne;
      AppCompatImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = R.id.fragmentGaltaroImageTwo;
      AppCompatImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = R.id.ratingLayoutFirst;
      LinearLayout linearContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearContainer == null) {
        break missingId;
      }

      id = R.id.fragmentGaltaroAnimationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.viewOne;
      View viewOne = ViewBindings.findChildViewById(rootView, id);
      if (viewOne == null) {
        break missingId;
      }

      id = R.id.viewTwo;
      View viewTwo = ViewBindings.findChildViewById(rootView, id);
      if (viewTwo == null) {
        break missingId;
      }

      id = R.id.fragmentGaltaroTextOne;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.fragmentGaltaroTextTwo;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.fragmentGaltaroTextThree;
      TextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = R.id.fragmentGaltaroTextFour;
      TextView textFour = ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The cast throws ClassCastException if
      // rootView is not a CardView, which is a different failure from the missing-view
      // NullPointerException below.
      return new DialogFragmentGaltaroBinding((CardView) rootView, frameOne, frameTwo, imageOne,
          imageTwo, linearContainer, animationView, viewOne, viewTwo, textOne, textTwo, textThree,
          textFour);
    }
    // Example: if only imageTwo is absent, id is R.id.fragmentGaltaroImageTwo here and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the numeric id into its package:type/entry name, which is appended to
    // the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
