/*
 * Binds the row_office layout. inflate creates the tree and bind finds three text views for name,
 * address and phone by id. The binding keeps them with the MaterialCardView root. The first absent
 * view makes bind throw a NullPointerException naming its resource id.
 */
package net.galtaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import net.galtaro.R;

public final class RowOfficeBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView phoneText;

  private RowOfficeBinding(@NonNull MaterialCardView rootView, @NonNull TextView nameText,
      @NonNull TextView addressText, @NonNull TextView phoneText) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.addressText = addressText;
    this.phoneText = phoneText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowOfficeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent provides layout params only. addView is called when attachToParent is true, so parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.row_office, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowOfficeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a failure can name it.
    int id;
    missingId: {
      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The addressText field is filled from the view with id title, so the layout must carry a
      // title id for this binding to succeed.
      id = R.id.title;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.phoneText;
      TextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      // The root is cast only after all three lookups pass, so a non-card root raises
      // ClassCastException at this point.
      return new RowOfficeBinding((MaterialCardView) rootView, nameText, addressText, phoneText);
    }
    // A missing title view is reported under the title name, not the address field's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
