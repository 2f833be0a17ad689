/*
 * Binds the row_saved_card layout, whose root is the app's SavedCardView. inflate builds the tree
 * and calls bind. bind finds three children by id, takes the root itself as cardView, and builds
 * the binding, throwing a NullPointerException that names the first child id not found.
 */
package net.galtaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.galtaro.R;
import net.galtaro.view.SavedCardView;

public final class RowSavedCardBinding implements ViewBinding {
  @NonNull
  private final SavedCardView rootView;

  /**
   * The same object as rootView, set by a cast in bind rather than by an id lookup.
   */
  @NonNull
  public final SavedCardView cardView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView numberText;

  private RowSavedCardBinding(@NonNull SavedCardView rootView, @NonNull LinearLayout layout,
      @NonNull AppCompatImageView iconImage, @NonNull SavedCardView cardView,
      @NonNull TextView titleText, @NonNull TextView numberText) {
    this.rootView = rootView;
    this.layout = layout;
    this.iconImage = iconImage;
    this.cardView = cardView;
    this.titleText = titleText;
    this.numberText = numberText;
  }

  @Override
  @NonNull
  public SavedCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSavedCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_saved_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSavedCardBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // The field layout is bound from the id action_container.
      id = R.id.action_container;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.cardIcon;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because findChildViewById searches only below the
      // root. This cast runs after the first two lookups, so a root that is not a SavedCardView
      // throws ClassCastException here even when later ids are missing.
      SavedCardView cardView = (SavedCardView) rootView;

      // titleText is read from the id expiryText, so look for expiryText in the layout when
      // changing this view.
      id = R.id.expiryText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.numberText;
      TextView numberText = ViewBindings.findChildViewById(rootView, id);
      if (numberText == null) {
        break missingId;
      }

      return new RowSavedCardBinding((SavedCardView) rootView, layout, iconImage, cardView,
          titleText, numberText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
