/*
 * Gives typed references to the views of the return shipment details layout: a button, three
 * option cards, a delivery date view, four section layouts, a shipment view, four texts and a
 * toolbar. Either inflate overload builds the layout and hands its root to bind, which also
 * accepts a root inflated elsewhere. bind looks up each required view in a fixed order. It stops
 * at the first one missing and throws with that ID's name. Otherwise it passes all fifteen to the
 * private constructor, which stores each once.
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
import net.galtaro.view.DeliveryDateView;
import net.galtaro.view.LoadingButton;
import net.galtaro.view.LogoToolbar;
import net.galtaro.view.OptionCardView;
import net.galtaro.view.ShipmentView;

public final class ActivityReturnShipmentDetailsBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it is bind's argument cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up after the three option cards and before the section layouts.
   */
  @NonNull
  public final DeliveryDateView deliveryDate;

  /**
   * Bound from the returnShipmentDetailsLoadingButton ID and looked up first, so a missing button
   * is reported before anything else.
   */
  @NonNull
  public final LoadingButton loadingButton;

  @NonNull
  public final OptionCardView optionCardFirst;

  @NonNull
  public final OptionCardView optionCardSecond;

  @NonNull
  public final OptionCardView optionCardThird;

  @NonNull
  public final LinearLayout sectionLayoutFirst;

  @NonNull
  public final LinearLayout sectionLayoutFourth;

  @NonNull
  public final LinearLayout sectionLayoutSecond;

  @NonNull
  public final LinearLayout sectionLayoutThird;

  @NonNull
  public final ShipmentView shipmentView;

  @NonNull
  public final TextView textViewFirst;

  @NonNull
  public final TextView textViewSecond;

  @NonNull
  public final TextView textViewThird;

  @NonNull
  public final TextView textViewFourth;

  @NonNull
  public final LogoToolbar toolbar;

  /**
   * Parameter order differs from field order and includes three OptionCardView, four LinearLayout
   * and four TextView arguments. A swap between same-typed arguments compiles silently, so bind's
   * call must keep this order.
   */
  private ActivityReturnShipmentDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull LoadingButton loadingButton, @NonNull OptionCardView optionCardFirst,
      @NonNull OptionCardView optionCardSecond, @NonNull OptionCardView optionCardThird,
      @NonNull DeliveryDateView deliveryDate, @NonNull LinearLayout sectionLayoutFirst,
      @NonNull LinearLayout sectionLayoutSecond, @NonNull LinearLayout sectionLayoutThird,
      @NonNull LinearLayout sectionLayoutFourth, @NonNull LogoToolbar toolbar,
      @NonNull ShipmentView shipmentView, @NonNull TextView textViewFirst,
      @NonNull TextView textViewSecond, @NonNull TextView textViewThird,
      @NonNull TextView textViewFourth) {
    this.rootView = rootView;
    this.loadingButton = loadingButton;
    this.optionCardFirst = optionCardFirst;
    this.optionCardSecond = optionCardSecond;
    this.optionCardThird = optionCardThird;
    this.deliveryDate = deliveryDate;
    this.sectionLayoutFirst = sectionLayoutFirst;
    this.sectionLayoutSecond = sectionLayoutSecond;
    this.sectionLayoutThird = sectionLayoutThird;
    this.sectionLayoutFourth = sectionLayoutFourth;
    this.toolbar = toolbar;
    this.shipmentView = shipmentView;
    this.textViewFirst = textViewFirst;
    this.textViewSecond = textViewSecond;
    this.textViewThird = textViewThird;
    this.textViewFourth = textViewFourth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReturnShipmentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters cannot come from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReturnShipmentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the root is added by hand, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_return_shipment_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReturnShipmentDetailsBinding bind(@NonNull View rootView) {
    // id holds the ID of the latest lookup, so after a break it names the missing view.
    int id;
    // A null lookup breaks out of this block to the throw below. Example: if the first three
    // option cards are found but deliveryDate is absent, id equals R.id.deliveryDate at the break
    // and the sections, shipment view, texts and toolbar are never looked up.
    missingId: {
      id = R.id.returnShipmentDetailsLoadingButton;
      LoadingButton loadingButton = ViewBindings.findChildViewById(rootView, id);
      if (loadingButton == null) {
        break missingId;
      }

      id = R.id.optionCardFirst;
      OptionCardView optionCardFirst = ViewBindings.findChildViewById(rootView, id);
      if (optionCardFirst == null) {
        break missingId;
      }

      id = R.id.optionCardSecond;
      OptionCardView optionCardSecond = ViewBindings.findChildViewById(rootView, id);
      if (optionCardSecond == null) {
        break missingId;
      }

      id = R.id.optionCardThird;
      OptionCardView optionCardThird = ViewBindings.findChildViewById(rootView, id);
      if (optionCardThird == null) {
        break missingId;
      }

      id = R.id.deliveryDate;
      DeliveryDateView deliveryDate = ViewBindings.findChildViewById(rootView, id);
      if (deliveryDate == null) {
        break missingId;
      }

      // The four section layouts are found in first-to-fourth order, which matches the
      // constructor's parameters rather than the field declarations.
      id = R.id.sectionLayoutFirst;
      LinearLayout sectionLayoutFirst = ViewBindings.findChildViewById(rootView, id);
      if (sectionLayoutFirst == null) {
        break missingId;
      }

      id = R.id.sectionLayoutSecond;
      LinearLayout sectionLayoutSecond = ViewBindings.findChildViewById(rootView, id);
      if (sectionLayoutSecond == null) {
        break missingId;
      }

      id = R.id.sectionLayoutThird;
      LinearLayout sectionLayoutThird = ViewBindings.findChildViewById(rootView, id);
      if (sectionLayoutThird == null) {
        break missingId;
      }

      id = R.id.sectionLayoutFourth;
      LinearLayout sectionLayoutFourth = ViewBindings.findChildViewById(rootView, id);
      if (sectionLayoutFourth == null) {
        break missingId;
      }

      // The toolbar comes from the logoToolbar ID; the search covers only views below this root.
      id = R.id.logoToolbar;
      LogoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.shipmentView;
      ShipmentView shipmentView = ViewBindings.findChildViewById(rootView, id);
      if (shipmentView == null) {
        break missingId;
      }

      // The four text views are looked up last, so one of them is reported missing only when every
      // earlier view exists.
      id = R.id.textViewFirst;
      TextView textViewFirst = ViewBindings.findChildViewById(rootView, id);
      if (textViewFirst == null) {
        break missingId;
      }

      id = R.id.textViewSecond;
      TextView textViewSecond = ViewBindings.findChildViewById(rootView, id);
      if (textViewSecond == null) {
        break missingId;
      }

      id = R.id.textViewThird;
      TextView textViewThird = ViewBindings.findChildViewById(rootView, id);
      if (textViewThird == null) {
        break missingId;
      }

      id = R.id.textViewFourth;
      TextView textViewFourth = ViewBindings.findChildViewById(rootView, id);
      if (textViewFourth == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, and the arguments follow the constructor's
      // parameter order.
      return new ActivityReturnShipmentDetailsBinding((LinearLayout) rootView, loadingButton,
          optionCardFirst, optionCardSecond, optionCardThird, deliveryDate, sectionLayoutFirst,
          sectionLayoutSecond, sectionLayoutThird, sectionLayoutFourth, toolbar, shipmentView,
          textViewFirst, textViewSecond, textViewThird, textViewFourth);
    }
    // getResourceName turns the integer ID into its readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
