/*
 * Binds the calculate-result layout, whose root is a ConstraintLayout, to typed view references.
 * inflate builds the tree from R.layout.activity_send_shipment_calculate_result and passes it to
 * bind. bind looks up twenty child views by id in a fixed order and stops at the first one that is
 * missing, throwing a NullPointerException that names it. Only a complete set reaches the private
 * constructor, so every public final field is assigned once and is non-null for the binding's
 * lifetime.
 */
package net.galtaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import net.galtaro.R;
import net.galtaro.view.LoadingButton;
import net.galtaro.view.LogoToolbar;
import net.galtaro.view.RateCalculatorPreSetItems;

public final class ActivitySendShipmentCalculateResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from R.id.sendShipmentCalculateResultButton; several fields here are named differently
   * from the layout ids that fill them.
   */
  @NonNull
  public final Button button;

  /**
   * Filled from R.id.sendShipmentCalculateResultCardView.
   */
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ContentLoadingProgressBar contentLoadingProgressBar;

  /**
   * Filled from R.id.finalizeBtn, with the app's own LoadingButton type from net.galtaro.view.
   */
  @NonNull
  public final LoadingButton finalizeBtn;

  /**
   * Filled from R.id.sendShipmentCalculateResultFooterLayout.
   */
  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final MaterialButton materialButton;

  /**
   * preset1 to preset3 come from R.id.presetItemsFirst, presetItemsSecond and presetItemsThird,
   * while preset4 comes from R.id.preset4.
   */
  @NonNull
  public final RateCalculatorPreSetItems preset1;

  @NonNull
  public final RateCalculatorPreSetItems preset2;

  @NonNull
  public final RateCalculatorPreSetItems preset3;

  @NonNull
  public final RateCalculatorPreSetItems preset4;

  /**
   * Filled from R.id.sendShipmentCalculateResultRecyclerView; recyclerView2 comes from
   * R.id.recyclerView2.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerView2;

  @NonNull
  public final TextView t1;

  @NonNull
  public final TextView t2;

  @NonNull
  public final TextView t3;

  @NonNull
  public final TextView t4;

  @NonNull
  public final TextView t5;

  @NonNull
  public final LinearLayout tableLayout;

  @NonNull
  public final LinearLayout tableLayoutHeader;

  /**
   * Filled from R.id.logoToolbar, the same id the sign-in-for-payments binding uses for its
   * toolbar.
   */
  @NonNull
  public final LogoToolbar toolbar;

  /**
   * Parameters are in a different order from the field declarations, and many share a type. bind
   * must therefore pass arguments in exactly this order. A swap among the four
   * RateCalculatorPreSetItems or the five TextView parameters would still compile and would bind
   * the wrong view to a field.
   */
  private ActivitySendShipmentCalculateResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingButton finalizeBtn, @NonNull MaterialButton materialButton,
      @NonNull Button button, @NonNull LinearLayout footerLayout,
      @NonNull MaterialCardView cardView, @NonNull RateCalculatorPreSetItems preset1,
      @NonNull RateCalculatorPreSetItems preset2, @NonNull RateCalculatorPreSetItems preset3,
      @NonNull RateCalculatorPreSetItems preset4, @NonNull LinearLayout tableLayout,
      @NonNull LinearLayout tableLayoutHeader, @NonNull LogoToolbar toolbar,
      @NonNull ContentLoadingProgressBar contentLoadingProgressBar,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerView2,
      @NonNull TextView t1, @NonNull TextView t2, @NonNull TextView t3, @NonNull TextView t4,
      @NonNull TextView t5) {
    this.rootView = rootView;
    this.finalizeBtn = finalizeBtn;
    this.materialButton = materialButton;
    this.button = button;
    this.footerLayout = footerLayout;
    this.cardView = cardView;
    this.preset1 = preset1;
    this.preset2 = preset2;
    this.preset3 = preset3;
    this.preset4 = preset4;
    this.tableLayout = tableLayout;
    this.tableLayoutHeader = tableLayoutHeader;
    this.toolbar = toolbar;
    this.contentLoadingProgressBar = contentLoadingProgressBar;
    this.recyclerView = recyclerView;
    this.recyclerView2 = recyclerView2;
    this.t1 = t1;
    this.t2 = t2;
    this.t3 = t3;
    this.t4 = t4;
    this.t5 = t5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySendShipmentCalculateResultBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySendShipmentCalculateResultBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, only supplies layout params here. Attaching happens through
    // addView, before bind and only when asked for, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_send_shipment_calculate_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySendShipmentCalculateResultBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // Each step stores its id before searching, so a break leaves id on the first missing view and
    // no later view is searched. For example, if R.id.tableLayout is absent, the nine lookups
    // before it succeed and the exception names tableLayout.
    missingId: {
      id = R.id.finalizeBtn;
      LoadingButton finalizeBtn = ViewBindings.findChildViewById(rootView, id);
      if (finalizeBtn == null) {
        break missingId;
      }

      id = R.id.materialButton;
      MaterialButton materialButton = ViewBindings.findChildViewById(rootView, id);
      if (materialButton == null) {
        break missingId;
      }

      id = R.id.sendShipmentCalculateResultButton;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.sendShipmentCalculateResultFooterLayout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.sendShipmentCalculateResultCardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.presetItemsFirst;
      RateCalculatorPreSetItems preset1 = ViewBindings.findChildViewById(rootView, id);
      if (preset1 == null) {
        break missingId;
      }

      id = R.id.presetItemsSecond;
      RateCalculatorPreSetItems preset2 = ViewBindings.findChildViewById(rootView, id);
      if (preset2 == null) {
        break missingId;
      }

      id = R.id.presetItemsThird;
      RateCalculatorPreSetItems preset3 = ViewBindings.findChildViewById(rootView, id);
      if (preset3 == null) {
        break missingId;
      }

      id = R.id.preset4;
      RateCalculatorPreSetItems preset4 = ViewBindings.findChildViewById(rootView, id);
      if (preset4 == null) {
        break missingId;
      }

      id = R.id.tableLayout;
      LinearLayout tableLayout = ViewBindings.findChildViewById(rootView, id);
      if (tableLayout == null) {
        break missingId;
      }

      id = R.id.tableLayoutHeader;
      LinearLayout tableLayoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (tableLayoutHeader == null) {
        break missingId;
      }

      id = R.id.logoToolbar;
      LogoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.contentLoadingProgressBar;
      ContentLoadingProgressBar contentLoadingProgressBar =
          ViewBindings.findChildViewById(rootView, id);
      if (contentLoadingProgressBar == null) {
        break missingId;
      }

      id = R.id.sendShipmentCalculateResultRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerView2;
      RecyclerView recyclerView2 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView2 == null) {
        break missingId;
      }

      id = R.id.t1;
      TextView t1 = ViewBindings.findChildViewById(rootView, id);
      if (t1 == null) {
        break missingId;
      }

      id = R.id.textFirst;
      TextView t2 = ViewBindings.findChildViewById(rootView, id);
      if (t2 == null) {
        break missingId;
      }

      id = R.id.t3;
      TextView t3 = ViewBindings.findChildViewById(rootView, id);
      if (t3 == null) {
        break missingId;
      }

      id = R.id.txt7;
      TextView t4 = ViewBindings.findChildViewById(rootView, id);
      if (t4 == null) {
        break missingId;
      }

      id = R.id.t5;
      TextView t5 = ViewBindings.findChildViewById(rootView, id);
      if (t5 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new ActivitySendShipmentCalculateResultBinding((ConstraintLayout) rootView,
          finalizeBtn, materialButton, button, footerLayout, cardView, preset1, preset2, preset3,
          preset4, tableLayout, tableLayoutHeader, toolbar, contentLoadingProgressBar,
          recyclerView, recyclerView2, t1, t2, t3, t4, t5);
    }
    // Resources.getResourceName renders the id as package:type/entry, which makes the message
    // readable instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
