/*
 * Binds the activity_help_and_support layout, whose LinearLayout root holds seven required
 * LinearLayout children with ordinal names. inflate builds the tree and hands its root to bind.
 * bind looks up each child by ID and throws naming the first one missing; otherwise it passes all
 * seven to the private constructor, which stores them in final fields.
 */
package net.galtaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.galtaro.R;

public final class ActivityHelpAndSupportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout firstItemView;

  @NonNull
  public final LinearLayout fourthItemView;

  @NonNull
  public final LinearLayout fifthItemView;

  @NonNull
  public final LinearLayout secondItemView;

  @NonNull
  public final LinearLayout seventhItemView;

  @NonNull
  public final LinearLayout sixthItemView;

  @NonNull
  public final LinearLayout thirdItemView;

  /**
   * Called only from bind once all seven lookups returned non-null views, so no checks are
   * repeated here.
   */
  private ActivityHelpAndSupportBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout firstItemView, @NonNull LinearLayout fourthItemView,
      @NonNull LinearLayout fifthItemView, @NonNull LinearLayout secondItemView,
      @NonNull LinearLayout seventhItemView, @NonNull LinearLayout sixthItemView,
      @NonNull LinearLayout thirdItemView) {
    this.rootView = rootView;
    this.firstItemView = firstItemView;
    this.fourthItemView = fourthItemView;
    this.fifthItemView = fifthItemView;
    this.secondItemView = secondItemView;
    this.seventhItemView = seventhItemView;
    this.sixthItemView = sixthItemView;
    this.thirdItemView = thirdItemView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is detached and gets no container layout params.
   */
  @NonNull
  public static ActivityHelpAndSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpAndSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false returns the layout root, with layout params generated
    // by parent. Attaching is done below.
    View root = inflater.inflate(R.layout.activity_help_and_support, parent, false);
    // parent must be non-null when attachToParent is true. It is attached before bind, so a failed
    // bind leaves the root added.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpAndSupportBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup so the error path can name the view that was missing.
    int id;
    missingId: {
      id = R.id.firstItemView;
      LinearLayout firstItemView = ViewBindings.findChildViewById(rootView, id);
      if (firstItemView == null) {
        break missingId;
      }

      // Checks run in the order first, fourth, fifth, second, seventh, sixth, third. If second and
      // fourth are both absent, the message names fourthItemView.
      id = R.id.fourthItemView;
      LinearLayout fourthItemView = ViewBindings.findChildViewById(rootView, id);
      if (fourthItemView == null) {
        break missingId;
      }

      id = R.id.fifthItemView;
      LinearLayout fifthItemView = ViewBindings.findChildViewById(rootView, id);
      if (fifthItemView == null) {
        break missingId;
      }

      id = R.id.secondItemView;
      LinearLayout secondItemView = ViewBindings.findChildViewById(rootView, id);
      if (secondItemView == null) {
        break missingId;
      }

      id = R.id.seventhItemView;
      LinearLayout seventhItemView = ViewBindings.findChildViewById(rootView, id);
      if (seventhItemView == null) {
        break missingId;
      }

      id = R.id.sixthItemView;
      LinearLayout sixthItemView = ViewBindings.findChildViewById(rootView, id);
      if (sixthItemView == null) {
        break missingId;
      }

      id = R.id.thirdItemView;
      LinearLayout thirdItemView = ViewBindings.findChildViewById(rootView, id);
      if (thirdItemView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ActivityHelpAndSupportBinding((LinearLayout) rootView, firstItemView,
          fourthItemView, fifthItemView, secondItemView, seventhItemView, sixthItemView,
          thirdItemView);
    }
    // Converts the failing ID to its full resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
