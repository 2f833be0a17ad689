/*
 * Binds the row_cancel_reason_return layout, whose root is a LinearLayout. inflate builds the tree
 * and passes it to bind. bind looks up an icon, an arrow and a label by id and stores them next to
 * the root, which is also exposed as container. The first missing child ends bind with a
 * NullPointerException naming its id.
 */
package net.galtaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.galtaro.R;

public final class RowCancelReasonReturnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final AppCompatImageView arrow;

  @NonNull
  public final TextView label;

  private RowCancelReasonReturnBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull ImageView icon, @NonNull AppCompatImageView arrow,
      @NonNull TextView label) {
    this.rootView = rootView;
    this.container = container;
    this.icon = icon;
    this.arrow = arrow;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCancelReasonReturnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. addView is called only when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.row_cancel_reason_return, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCancelReasonReturnBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a failure can name it.
    int id;
    missingId: {
      // container is the root itself, cast before any lookup, so a root that is not a LinearLayout
      // fails with ClassCastException before the missing-view checks run.
      LinearLayout container = (LinearLayout) rootView;

      // The icon field is found under the cancelReasonReturnIcon id, not under an id named icon.
      id = R.id.cancelReasonReturnIcon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.arrow;
      AppCompatImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new RowCancelReasonReturnBinding((LinearLayout) rootView, container, icon, arrow,
          label);
    }
    // Reached only through break, with id set to the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
