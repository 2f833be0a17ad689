/*
 * Binds the shipment form layout, rooted in a LinearLayout, to typed references for its cards,
 * text inputs, two spinners, a switch and the calculate button. inflate builds the tree from
 * R.layout.activity_send_shipment_form and hands it to bind. bind checks twenty-one ids in order
 * and throws a NullPointerException naming the first one missing. Only when all are found does the
 * private constructor run, so each public field is set once and is non-null for the binding's
 * lifetime.
 */
package net.galtaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

import net.galtaro.R;
import net.galtaro.view.LoadingButton;

public final class ActivitySendShipmentFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from R.id.calculateButton, with the app's LoadingButton type.
   */
  @NonNull
  public final LoadingButton calculateBtn;

  /**
   * Filled from R.id.sendShipmentFormCardView; cardView2, cardView4 and the two form cards share
   * their names with their ids.
   */
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final MaterialCardView cardView2;

  @NonNull
  public final MaterialCardView cardView4;

  @NonNull
  public final MaterialCardView cardViewOriginForm;

  @NonNull
  public final MaterialCardView cardViewShipmentDestinationForm;

  /**
   * Filled from R.id.countryCode as a Material TextInputEditText.
   */
  @NonNull
  public final TextInputEditText countryCode;

  @NonNull
  public final TextInputEditText et1;

  @NonNull
  public final TextInputEditText et6;

  @NonNull
  public final LinearLayout formLayout;

  /**
   * Declared as the platform android.widget.Switch, so the view with R.id.switch2 must be that
   * type or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Switch switch2;

  @NonNull
  public final TextView t10;

  @NonNull
  public final TextView t11;

  @NonNull
  public final TextView t12;

  @NonNull
  public final TextView t2;

  @NonNull
  public final TextView textView10;

  /**
   * Filled from R.id.sendShipmentFormTextView29; textView10, textView30 and textView36 come from
   * ids of the same names.
   */
  @NonNull
  public final TextView textView29;

  @NonNull
  public final TextView textView30;

  @NonNull
  public final TextView textView36;

  /**
   * Filled from R.id.toCountry; toCurrency comes from R.id.toCurrency.
   */
  @NonNull
  public final Spinner toCountry;

  @NonNull
  public final Spinner toCurrency;

  /**
   * bind must follow the constructor's parameter order, not the order of the field declarations.
   * The five MaterialCardView parameters, and many TextView ones, share a type, so swapped
   * arguments would compile yet bind the wrong view.
   */
  private ActivitySendShipmentFormBinding(@NonNull LinearLayout rootView,
      @NonNull LoadingButton calculateBtn, @NonNull MaterialCardView cardView,
      @NonNull MaterialCardView cardView2, @NonNull MaterialCardView cardView4,
      @NonNull MaterialCardView cardViewOriginForm,
      @NonNull MaterialCardView cardViewShipmentDestinationForm,
      @NonNull TextInputEditText countryCode, @NonNull TextInputEditText et1,
      @NonNull TextInputEditText et6, @NonNull LinearLayout formLayout,
      @NonNull Spinner toCountry, @NonNull Spinner toCurrency, @NonNull Switch switch2,
      @NonNull TextView t10, @NonNull TextView t11, @NonNull TextView t12, @NonNull TextView t2,
      @NonNull TextView textView10, @NonNull TextView textView29, @NonNull TextView textView30,
      @NonNull TextView textView36) {
    this.rootView = rootView;
    this.calculateBtn = calculateBtn;
    this.cardView = cardView;
    this.cardView2 = cardView2;
    this.cardView4 = cardView4;
    this.cardViewOriginForm = cardViewOriginForm;
    this.cardViewShipmentDestinationForm = cardViewShipmentDestinationForm;
    this.countryCode = countryCode;
    this.et1 = et1;
    this.et6 = et6;
    this.formLayout = formLayout;
    this.toCountry = toCountry;
    this.toCurrency = toCurrency;
    this.switch2 = switch2;
    this.t10 = t10;
    this.t11 = t11;
    this.t12 = t12;
    this.t2 = t2;
    this.textView10 = textView10;
    this.textView29 = textView29;
    this.textView30 = textView30;
    this.textView36 = textView36;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySendShipmentFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySendShipmentFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the parent only supplies layout params. addView then attaches the
    // root before bind, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_send_shipment_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySendShipmentFormBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // A break leaves id on the first missing view and skips every later lookup. For example, if
    // R.id.toCountry is missing, ten lookups succeed first and the message names toCountry, while
    // toCurrency and the ids after it are never searched.
    missingId: {
      id = R.id.calculateButton;
      LoadingButton calculateBtn = ViewBindings.findChildViewById(rootView, id);
      if (calculateBtn == null) {
        break missingId;
      }

      id = R.id.sendShipmentFormCardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.cardView2;
      MaterialCardView cardView2 = ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.cardView4;
      MaterialCardView cardView4 = ViewBindings.findChildViewById(rootView, id);
      if (cardView4 == null) {
        break missingId;
      }

      id = R.id.cardViewOriginForm;
      MaterialCardView cardViewOriginForm = ViewBindings.findChildViewById(rootView, id);
      if (cardViewOriginForm == null) {
        break missingId;
      }

      id = R.id.cardViewShipmentDestinationForm;
      MaterialCardView cardViewShipmentDestinationForm =
          ViewBindings.findChildViewById(rootView, id);
      if (cardViewShipmentDestinationForm == null) {
        break missingId;
      }

      id = R.id.countryCode;
      TextInputEditText countryCode = ViewBindings.findChildViewById(rootView, id);
      if (countryCode == null) {
        break missingId;
      }

      id = R.id.et1;
      TextInputEditText et1 = ViewBindings.findChildViewById(rootView, id);
      if (et1 == null) {
        break missingId;
      }

      id = R.id.et6;
      TextInputEditText et6 = ViewBindings.findChildViewById(rootView, id);
      if (et6 == null) {
        break missingId;
      }

      id = R.id.formLayout;
      LinearLayout formLayout = ViewBindings.findChildViewById(rootView, id);
      if (formLayout == null) {
        break missingId;
      }

      id = R.id.toCountry;
      Spinner toCountry = ViewBindings.findChildViewById(rootView, id);
      if (toCountry == null) {
        break missingId;
      }

      id = R.id.toCurrency;
      Spinner toCurrency = ViewBindings.findChildViewById(rootView, id);
      if (toCurrency == null) {
        break missingId;
      }

      id = R.id.switch2;
      Switch switch2 = ViewBindings.findChildViewById(rootView, id);
      if (switch2 == null) {
        break missingId;
      }

      id = R.id.t10;
      TextView t10 = ViewBindings.findChildViewById(rootView, id);
      if (t10 == null) {
        break missingId;
      }

      id = R.id.t11;
      TextView t11 = ViewBindings.findChildViewById(rootView, id);
      if (t11 == null) {
        break missingId;
      }

      id = R.id.t12;
      TextView t12 = ViewBindings.findChildViewById(rootView, id);
      if (t12 == null) {
        break missingId;
      }

      id = R.id.sendShipmentFormT2;
      TextView t2 = ViewBindings.findChildViewById(rootView, id);
      if (t2 == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.sendShipmentFormTextView29;
      TextView textView29 = ViewBindings.findChildViewById(rootView, id);
      if (textView29 == null) {
        break missingId;
      }

      id = R.id.textView30;
      TextView textView30 = ViewBindings.findChildViewById(rootView, id);
      if (textView30 == null) {
        break missingId;
      }

      id = R.id.textView36;
      TextView textView36 = ViewBindings.findChildViewById(rootView, id);
      if (textView36 == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the inflated root is a LinearLayout.
      return new ActivitySendShipmentFormBinding((LinearLayout) rootView, calculateBtn, cardView,
          cardView2, cardView4, cardViewOriginForm, cardViewShipmentDestinationForm, countryCode,
          et1, et6, formLayout, toCountry, toCurrency, switch2, t10, t11, t12, t2, textView10,
          textView29, textView30, textView36);
    }
    // getResourceName turns the integer id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
