/*
 * Gives typed access to the activity_verify_email layout: a LinearLayoutCompat root holding a
 * LoadingButton, a MaterialButton and a text view. Both inflate paths end in bind, which looks up
 * each child by id and builds the binding only if all are found, and otherwise throws with the
 * first missing id.
 */
package net.galtaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import net.galtaro.R;
import net.galtaro.view.LoadingButton;

public final class ActivityVerifyEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LoadingButton loadingButton;

  @NonNull
  public final MaterialButton materialButton;

  @NonNull
  public final AppCompatTextView textView;

  private ActivityVerifyEmailBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LoadingButton loadingButton, @NonNull MaterialButton materialButton,
      @NonNull AppCompatTextView textView) {
    this.rootView = rootView;
    this.loadingButton = loadingButton;
    this.materialButton = materialButton;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifyEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifyEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater builds fitting LayoutParams for the root;
    // attachToParent true then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_verify_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifyEmailBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be named in the error.
    int id;
    // A failed lookup breaks out of this block past the return, so the lines after it run only for
    // a missing view.
    missingId: {
      id = R.id.loading_button;
      LoadingButton loadingButton = ViewBindings.findChildViewById(rootView, id);
      if (loadingButton == null) {
        break missingId;
      }

      // Lookups stop at the first miss: with loading_button found but material_Button absent, the
      // message ends in <package>:id/material_Button.
      id = R.id.material_Button;
      MaterialButton materialButton = ViewBindings.findChildViewById(rootView, id);
      if (materialButton == null) {
        break missingId;
      }

      id = R.id.textView;
      AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The passed view must itself be a LinearLayoutCompat, or this cast throws
      // ClassCastException.
      return new ActivityVerifyEmailBinding((LinearLayoutCompat) rootView, loadingButton,
          materialButton, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
