/*
 * Binds the three TextViews of the R.layout.dialog_pickup_view layout, whose root is a
 * LinearLayout. inflate inflates the layout and passes the root to bind. bind looks up each
 * TextView by id and either returns a binding with all three set or throws NullPointerException
 * naming the first id it could not find.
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

import net.galtaro.R;

public final class DialogPickupViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView textTwo;

  private DialogPickupViewBinding(@NonNull LinearLayout rootView, @NonNull TextView textOne,
      @NonNull TextView textTwo, @NonNull TextView textThree) {
    this.rootView = rootView;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching and calls addView only when asked, so the binding's root is the new
   * view rather than parent; a true flag with a null parent fails in addView.
   */
  @NonNull
  public static DialogPickupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_pickup_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPickupViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pickupViewTextOne;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.pickupViewTextTwo;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      // textThree is found by R.id.fragmentGaltaroTextFour, so if it is absent the exception
      // message names that resource, not textThree.
      id = R.id.fragmentGaltaroTextFour;
      TextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a LinearLayout.
      return new DialogPickupViewBinding((LinearLayout) rootView, textOne, textTwo, textThree);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
