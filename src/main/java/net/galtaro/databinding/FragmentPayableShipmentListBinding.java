/*
 * Gives typed access to the views of the fragment_payable_shipment_list layout. inflate builds the
 * tree and hands its root to bind. bind resolves each child by id in a fixed order and either
 * constructs the object or throws naming the first child it could not find. The root must be a
 * ConstraintLayout, and getRoot returns it.
 */
package net.galtaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import net.galtaro.R;
import net.galtaro.view.LoadingButton;

/**
 * Most fields differ from their ids. submitButton is bound from finalizeBtn, container from
 * sendShipmentCalculateResultFooterLayout, card from sendShipmentCalculateResultCardView,
 * progressBar from contentLoadingProgressBar and recyclerView from
 * payableShipmentListRecyclerView. titleText comes from emptyText, textOne from txt7 and textTwo
 * from t5.
 */
public final class FragmentPayableShipmentListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadingButton submitButton;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final CheckedTextView checkedText;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  private FragmentPayableShipmentListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingButton submitButton, @NonNull LinearLayout container,
      @NonNull MaterialCardView card, @NonNull ContentLoadingProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull TextView titleText,
      @NonNull CheckedTextView checkedText, @NonNull TextView textOne, @NonNull TextView textTwo) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.container = container;
    this.card = card;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.checkedText = checkedText;
    this.textOne = textOne;
    this.textTwo = textTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent is used only for layout parameters during inflation. The root is added to it afterwards
   * when attachToParent is true, so a null parent with true throws NullPointerException before
   * bind runs.
   */
  @NonNull
  public static FragmentPayableShipmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_payable_shipment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only the first missing child in lookup order is reported; for example, with both checkedText
   * and t5 absent, the message names checkedText.
   */
  @NonNull
  public static FragmentPayableShipmentListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A break leaves id at the failed lookup and skips the return below.
    missingId: {
      id = R.id.finalizeBtn;
      LoadingButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.sendShipmentCalculateResultFooterLayout;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.sendShipmentCalculateResultCardView;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.contentLoadingProgressBar;
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.payableShipmentListRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.checkedText;
      CheckedTextView checkedText = ViewBindings.findChildViewById(rootView, id);
      if (checkedText == null) {
        break missingId;
      }

      id = R.id.txt7;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.t5;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      // Runs only when all nine lookups succeeded; a root that is not a ConstraintLayout makes
      // this cast throw ClassCastException.
      return new FragmentPayableShipmentListBinding((ConstraintLayout) rootView, submitButton,
          container, card, progressBar, recyclerView, titleText, checkedText, textOne, textTwo);
    }
    // The numeric id is turned into its package:type/entry name, so a missing finalizeBtn gives a
    // message ending in :id/finalizeBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
