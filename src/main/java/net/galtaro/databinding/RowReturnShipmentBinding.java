/*
 * Binds the row_return_shipment layout: a MaterialCardView root holding one ShipmentView, a view
 * type of this app. inflate builds the tree and calls bind, which finds that child by id, or
 * throws a NullPointerException naming shipmentView when it is absent.
 */
package net.galtaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import net.galtaro.R;
import net.galtaro.view.ShipmentView;

public final class RowReturnShipmentBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ShipmentView shipmentView;

  private RowReturnShipmentBinding(@NonNull MaterialCardView rootView,
      @NonNull ShipmentView shipmentView) {
    this.rootView = rootView;
    this.shipmentView = shipmentView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Passing parent gives the root matching layout parameters. The root is attached only when
   * attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static RowReturnShipmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_return_shipment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowReturnShipmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.shipmentView;
      ShipmentView shipmentView = ViewBindings.findChildViewById(rootView, id);
      if (shipmentView == null) {
        break missingId;
      }

      // The root must be a MaterialCardView or this cast throws ClassCastException.
      return new RowReturnShipmentBinding((MaterialCardView) rootView, shipmentView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
