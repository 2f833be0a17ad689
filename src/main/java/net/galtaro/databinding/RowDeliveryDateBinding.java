/*
 * Binds the row_delivery_date layout. inflate builds the tree and bind finds a date text and a day
 * text by id. The MaterialCardView root is kept both as rootView and as cardView. The first
 * missing text view stops bind with a NullPointerException carrying its resource name.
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

public final class RowDeliveryDateBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView dayText;

  private RowDeliveryDateBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardView, @NonNull TextView dateText, @NonNull TextView dayText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.dateText = dateText;
    this.dayText = dayText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowDeliveryDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params without attaching. addView runs only when attachToParent is
    // true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.row_delivery_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowDeliveryDateBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a failure can name it.
    int id;
    missingId: {
      // cardView is the root itself; the cast runs before the lookups, so a wrong root type fails
      // first with ClassCastException.
      MaterialCardView cardView = (MaterialCardView) rootView;

      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.dayText;
      TextView dayText = ViewBindings.findChildViewById(rootView, id);
      if (dayText == null) {
        break missingId;
      }

      return new RowDeliveryDateBinding((MaterialCardView) rootView, cardView, dateText, dayText);
    }
    // If dateText is found and dayText is not, id still equals R.id.dayText, so dayText is the
    // view named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
