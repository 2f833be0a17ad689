/*
 * Binds the row_remove_additional_service layout, a MaterialCardView root with delete and edit
 * icons and a label. inflate builds the tree and calls bind. bind finds the three children by id,
 * delete icon first, and builds the binding, or throws a NullPointerException naming the first id
 * not found.
 */
package net.galtaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import net.galtaro.R;

public final class RowRemoveAdditionalServiceBinding implements ViewBinding {
  @NonNull
  public final AppCompatImageView deleteIcon;

  @NonNull
  public final AppCompatImageView editIcon;

  @NonNull
  public final TextView labelText;

  @NonNull
  private final MaterialCardView rootView;

  private RowRemoveAdditionalServiceBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView deleteIcon, @NonNull AppCompatImageView editIcon,
      @NonNull TextView labelText) {
    this.rootView = rootView;
    this.deleteIcon = deleteIcon;
    this.editIcon = editIcon;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Inflates against parent for layout parameters and attaches only on request, in which case
   * parent must be non-null. It then binds the new root.
   */
  @NonNull
  public static RowRemoveAdditionalServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_remove_additional_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowRemoveAdditionalServiceBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // If deleteIcon is absent, the block exits at once with id equal to R.id.deleteIcon, so the
    // edit icon and label are never looked up.
    missingId: {
      id = R.id.deleteIcon;
      AppCompatImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.editIcon;
      AppCompatImageView editIcon = ViewBindings.findChildViewById(rootView, id);
      if (editIcon == null) {
        break missingId;
      }

      id = R.id.removeAdditionalServiceLabelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the root must be a MaterialCardView or the
      // cast throws ClassCastException.
      return new RowRemoveAdditionalServiceBinding((MaterialCardView) rootView, deleteIcon,
          editIcon, labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
