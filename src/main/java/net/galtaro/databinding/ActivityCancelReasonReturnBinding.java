/*
 * Binds the cancel-reason return layout: a LinearLayout root with a submit button, three reason
 * rows, a card, a comment field and a ScrollView. Its ids come from two resource classes,
 * net.galtaro.R written out in full and the imported org.xms.R. As in the other bindings, inflate
 * feeds bind, and bind throws on the first child it cannot find.
 */
package net.galtaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

import net.galtaro.view.CancelReasonView;
import net.galtaro.view.LoadingButton;

import org.xms.R;

public final class ActivityCancelReasonReturnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadingButton submitButton;

  /**
   * One of three CancelReasonView rows, each resolved under its own id.
   */
  @NonNull
  public final CancelReasonView firstReasonView;

  @NonNull
  public final CancelReasonView secondReasonView;

  @NonNull
  public final CancelReasonView thirdReasonView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final TextInputEditText commentInput;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Called only from bind once all seven children are non-null.
   */
  private ActivityCancelReasonReturnBinding(@NonNull LinearLayout rootView,
      @NonNull LoadingButton submitButton, @NonNull CancelReasonView firstReasonView,
      @NonNull CancelReasonView secondReasonView, @NonNull CancelReasonView thirdReasonView,
      @NonNull MaterialCardView card, @NonNull TextInputEditText commentInput,
      @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.firstReasonView = firstReasonView;
    this.secondReasonView = secondReasonView;
    this.thirdReasonView = thirdReasonView;
    this.card = card;
    this.commentInput = commentInput;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCancelReasonReturnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCancelReasonReturnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Written with the full net.galtaro.R name because the plain R imported here refers to
    // org.xms.R.
    View root = inflater.inflate(net.galtaro.R.layout.activity_cancel_reason_return, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCancelReasonReturnBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block to the throw, with id still set to the id that
    // failed.
    missingId: {
      id = net.galtaro.R.id.cancelReasonReturnSubmitButton;
      LoadingButton submitButton = ViewBindings.findChildViewById(rootView, net.galtaro.R.id.cancelReasonReturnSubmitButton);
      if (submitButton == null) {
        break missingId;
      }

      id = net.galtaro.R.id.firstReasonView;
      CancelReasonView firstReasonView = ViewBindings.findChildViewById(rootView, net.galtaro.R.id.firstReasonView);
      if (firstReasonView == null) {
        break missingId;
      }

      id = net.galtaro.R.id.secondReasonView;
      CancelReasonView secondReasonView = ViewBindings.findChildViewById(rootView, net.galtaro.R.id.secondReasonView);
      if (secondReasonView == null) {
        break missingId;
      }

      id = net.galtaro.R.id.thirdReasonView;
      CancelReasonView thirdReasonView = ViewBindings.findChildViewById(rootView, net.galtaro.R.id.thirdReasonView);
      if (thirdReasonView == null) {
        break missingId;
      }

      id = net.galtaro.R.id.cancelReasonReturnCard;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, net.galtaro.R.id.cancelReasonReturnCard);
      if (card == null) {
        break missingId;
      }

      id = net.galtaro.R.id.commentInput;
      TextInputEditText commentInput = ViewBindings.findChildViewById(rootView, net.galtaro.R.id.commentInput);
      if (commentInput == null) {
        break missingId;
      }

      // Unlike every other lookup here, this id comes from the imported org.xms.R. The ScrollView
      // is matched by that class's id value.
      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.scrollView);
      if (scrollView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which throws ClassCastException if the layout's root is
      // another type.
      return new ActivityCancelReasonReturnBinding((LinearLayout) rootView, submitButton,
          firstReasonView, secondReasonView, thirdReasonView, card, commentInput, scrollView);
    }
    // The name is resolved through the root's own Resources, whichever R class the failing id came
    // from.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
