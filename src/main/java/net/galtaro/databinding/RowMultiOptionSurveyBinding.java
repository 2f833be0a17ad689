/*
 * Binds the row_multi_option_survey layout. inflate creates the tree and bind finds a check icon
 * and an option text by id. The MaterialCardView root is also exposed as optionCard, so both
 * fields point to the same card. bind stops at the first absent child and throws a
 * NullPointerException carrying its resource name.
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

public final class RowMultiOptionSurveyBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView optionCard;

  @NonNull
  public final AppCompatImageView checkIcon;

  @NonNull
  public final TextView optionText;

  private RowMultiOptionSurveyBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView optionCard, @NonNull AppCompatImageView checkIcon,
      @NonNull TextView optionText) {
    this.rootView = rootView;
    this.optionCard = optionCard;
    this.checkIcon = checkIcon;
    this.optionText = optionText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowMultiOptionSurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent for its layout params but not attached. addView adds
    // it only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.row_multi_option_survey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMultiOptionSurveyBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a failure can name it.
    int id;
    missingId: {
      // optionCard is the root cast directly, so a root that is not a MaterialCardView fails here,
      // before either id lookup.
      MaterialCardView optionCard = (MaterialCardView) rootView;

      id = R.id.checkIcon;
      AppCompatImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      id = R.id.optionText;
      TextView optionText = ViewBindings.findChildViewById(rootView, id);
      if (optionText == null) {
        break missingId;
      }

      // The same root object is passed twice: once as the binding's root and once as optionCard.
      return new RowMultiOptionSurveyBinding((MaterialCardView) rootView, optionCard, checkIcon,
          optionText);
    }
    // id holds checkIcon or optionText, whichever lookup returned null first in that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
