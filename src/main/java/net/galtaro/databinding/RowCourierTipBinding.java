/*
 * Binds an existing courier-tip row view; this class offers bind only, so the caller must inflate
 * the layout. The MaterialCardView root is kept both as rootView and as cardView. A title, an
 * amount text and a RadioButton are found by id, and the first missing one makes bind throw a
 * NullPointerException naming it.
 */
package net.galtaro.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import net.galtaro.R;

public final class RowCourierTipBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView amount;

  @NonNull
  public final RadioButton radioButton;

  private RowCourierTipBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardView, @NonNull TextView title, @NonNull TextView amount,
      @NonNull RadioButton radioButton) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.title = title;
    this.amount = amount;
    this.radioButton = radioButton;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCourierTipBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a failure can name it.
    int id;
    missingId: {
      // cardView is the root cast directly, so a root of another type throws ClassCastException
      // before any child lookup.
      MaterialCardView cardView = (MaterialCardView) rootView;

      // The title field is found under the courierTipTitle id.
      id = R.id.courierTipTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.radioButton;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      return new RowCourierTipBinding((MaterialCardView) rootView, cardView, title, amount,
          radioButton);
    }
    // id holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
