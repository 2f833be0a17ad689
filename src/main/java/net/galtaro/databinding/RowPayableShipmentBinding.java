/*
 * Binds the row_payable_shipment layout to typed fields so callers reach its views without id
 * lookups of their own. inflate builds the view tree from the layout and hands the root to bind.
 * bind finds fifteen child views by id in a fixed order and passes them with the root to the
 * private constructor. The first id not found stops the lookups and is named in a thrown
 * NullPointerException. Every field is final, so a binding keeps the views of the tree it was
 * built from.
 */
package net.galtaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.imageview.ShapeableImageView;

import net.galtaro.R;

public final class RowPayableShipmentBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView cardContainer;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final MaterialCheckBox checkBox;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ShapeableImageView imageView;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView weightText;

  /**
   * Root of the row, typed MaterialCardView because bind casts the inflated root to that type;
   * getRoot returns it.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Private, so instances come only from bind, which passes only views it has already checked for
   * null.
   */
  private RowPayableShipmentBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull MaterialCheckBox checkBox, @NonNull MaterialCardView cardView,
      @NonNull ShapeableImageView imageView, @NonNull MaterialCardView cardContainer,
      @NonNull RecyclerView recyclerView, @NonNull TextView labelText,
      @NonNull TextView valueText, @NonNull TextView amountText, @NonNull TextView dateText,
      @NonNull TextView statusText, @NonNull TextView priceText, @NonNull TextView weightText,
      @NonNull View divider) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.checkBox = checkBox;
    this.cardView = cardView;
    this.imageView = imageView;
    this.cardContainer = cardContainer;
    this.recyclerView = recyclerView;
    this.labelText = labelText;
    this.valueText = valueText;
    this.amountText = amountText;
    this.dateText = dateText;
    this.statusText = statusText;
    this.priceText = priceText;
    this.weightText = weightText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Inflating with parent but attachToRoot false gives the root layout parameters suited to the
   * parent's type, while adding stays under this method's control. When attachToParent is true,
   * parent must be non-null. bind then runs on the new root.
   */
  @NonNull
  public static RowPayableShipmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_payable_shipment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView is a MaterialCardView with all fifteen ids below it. A missing id ends
   * in the NullPointerException below, and a wrong root type ends in a ClassCastException at the
   * return.
   */
  @NonNull
  public static RowPayableShipmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A null lookup breaks out of this block, skipping every later lookup and the return, so
    // control lands on the throw. For example, with the title and subtitle found but no check box,
    // id is still R.id.payableShipmentCheckBox and the message names it.
    missingId: {
      id = R.id.payableShipmentTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.payableShipmentSubtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.payableShipmentCheckBox;
      MaterialCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.payableShipmentCardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.payableShipmentImageView;
      ShapeableImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.cardContainer;
      MaterialCardView cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.payableShipmentRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.payableShipmentLabelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.valueText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.payableShipmentAmountText;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.payableShipmentDateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // priceText is read from the id txt7, not from an id matching its name, so look for txt7
      // when changing this view in the layout.
      id = R.id.txt7;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.weightText;
      TextView weightText = ViewBindings.findChildViewById(rootView, id);
      if (weightText == null) {
        break missingId;
      }

      id = R.id.payableShipmentDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Many arguments are TextViews, so swapping two would still compile. Their positions must
      // match the constructor's parameter order, which follows the lookup order above rather than
      // the field order.
      return new RowPayableShipmentBinding((MaterialCardView) rootView, titleText, subtitleText,
          checkBox, cardView, imageView, cardContainer, recyclerView, labelText, valueText,
          amountText, dateText, statusText, priceText, weightText, divider);
    }
    // getResourceName returns the package:type/entry form, so the message carries the full id
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
