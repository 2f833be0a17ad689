/*
 * Binds an existing view tree whose root is a LinearLayout holding a title, a GaltaroRatingBar and
 * a review count text. Only bind is offered, so callers inflate the tree themselves and pass its
 * root. bind finds the three children by id and builds the binding, or throws a
 * NullPointerException naming the first absent id.
 */
package net.galtaro.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.galtaro.R;
import net.galtaro.view.GaltaroRatingBar;

public final class ViewCourierRatingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GaltaroRatingBar ratingBar;

  @NonNull
  public final TextView reviewCountText;

  @NonNull
  public final TextView titleText;

  private ViewCourierRatingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView titleText, @NonNull GaltaroRatingBar ratingBar,
      @NonNull TextView reviewCountText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.ratingBar = ratingBar;
    this.reviewCountText = reviewCountText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The root must be a LinearLayout or the final cast throws ClassCastException. Lookups run
   * title, rating bar, then review count, so with the rating bar absent the message names
   * ratingBar and reviewCountText is never searched.
   */
  @NonNull
  public static ViewCourierRatingBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.courierRatingTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      GaltaroRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.reviewCountText;
      TextView reviewCountText = ViewBindings.findChildViewById(rootView, id);
      if (reviewCountText == null) {
        break missingId;
      }

      return new ViewCourierRatingBinding((LinearLayout) rootView, titleText, ratingBar,
          reviewCountText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
