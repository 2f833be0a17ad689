/*
 * Binds the activity_payment_result layout: a LinearLayout root with a LoadingButton, a result
 * container, a RecyclerView and eight TextViews, txt0 to txt7. inflate creates the tree and passes
 * it to bind. bind resolves the eleven children by ID in constructor order and throws naming the
 * first one absent; otherwise it builds the object through the private constructor. Fields are set
 * once and are non-null afterwards.
 */
package net.galtaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.galtaro.R;
import net.galtaro.view.LoadingButton;

public final class ActivityPaymentResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadingButton btnToDastBoard;

  @NonNull
  public final LinearLayout llResult;

  @NonNull
  public final RecyclerView rvPayment;

  /**
   * Not every txt field is read from an ID of the same name: txt0 comes from valueText and txt2
   * from textFirst.
   */
  @NonNull
  public final TextView txt0;

  @NonNull
  public final TextView txt1;

  @NonNull
  public final TextView txt2;

  @NonNull
  public final TextView txt3;

  @NonNull
  public final TextView txt4;

  @NonNull
  public final TextView txt5;

  @NonNull
  public final TextView txt6;

  @NonNull
  public final TextView txt7;

  /**
   * Called only by bind after all eleven lookups succeeded. Arguments follow the same order as the
   * lookups.
   */
  private ActivityPaymentResultBinding(@NonNull LinearLayout rootView,
      @NonNull LoadingButton btnToDastBoard, @NonNull LinearLayout llResult,
      @NonNull RecyclerView rvPayment, @NonNull TextView txt0, @NonNull TextView txt1,
      @NonNull TextView txt2, @NonNull TextView txt3, @NonNull TextView txt4,
      @NonNull TextView txt5, @NonNull TextView txt6, @NonNull TextView txt7) {
    this.rootView = rootView;
    this.btnToDastBoard = btnToDastBoard;
    this.llResult = llResult;
    this.rvPayment = rvPayment;
    this.txt0 = txt0;
    this.txt1 = txt1;
    this.txt2 = txt2;
    this.txt3 = txt3;
    this.txt4 = txt4;
    this.txt5 = txt5;
    this.txt6 = txt6;
    this.txt7 = txt7;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is detached and gets no container layout params.
   */
  @NonNull
  public static ActivityPaymentResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the LinearLayout root itself. parent, if given, still supplies
    // its layout params.
    View root = inflater.inflate(R.layout.activity_payment_result, parent, false);
    // parent must be non-null when attachToParent is true. It is attached before bind runs, so a
    // bind failure leaves the view added.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentResultBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it holds the ID that was not found.
    int id;
    missingId: {
      id = R.id.btnToDastBoard;
      LoadingButton btnToDastBoard = ViewBindings.findChildViewById(rootView, id);
      if (btnToDastBoard == null) {
        break missingId;
      }

      id = R.id.llResult;
      LinearLayout llResult = ViewBindings.findChildViewById(rootView, id);
      if (llResult == null) {
        break missingId;
      }

      // rvPayment is read from the shipmentsRecyclerView ID.
      id = R.id.shipmentsRecyclerView;
      RecyclerView rvPayment = ViewBindings.findChildViewById(rootView, id);
      if (rvPayment == null) {
        break missingId;
      }

      // txt0 uses valueText. If txt0 and txt1 are both absent, the error names valueText because
      // it is checked first.
      id = R.id.valueText;
      TextView txt0 = ViewBindings.findChildViewById(rootView, id);
      if (txt0 == null) {
        break missingId;
      }

      id = R.id.txt1;
      TextView txt1 = ViewBindings.findChildViewById(rootView, id);
      if (txt1 == null) {
        break missingId;
      }

      id = R.id.textFirst;
      TextView txt2 = ViewBindings.findChildViewById(rootView, id);
      if (txt2 == null) {
        break missingId;
      }

      id = R.id.txt3;
      TextView txt3 = ViewBindings.findChildViewById(rootView, id);
      if (txt3 == null) {
        break missingId;
      }

      id = R.id.txt4;
      TextView txt4 = ViewBindings.findChildViewById(rootView, id);
      if (txt4 == null) {
        break missingId;
      }

      id = R.id.txt5;
      TextView txt5 = ViewBindings.findChildViewById(rootView, id);
      if (txt5 == null) {
        break missingId;
      }

      id = R.id.txt6;
      TextView txt6 = ViewBindings.findChildViewById(rootView, id);
      if (txt6 == null) {
        break missingId;
      }

      id = R.id.txt7;
      TextView txt7 = ViewBindings.findChildViewById(rootView, id);
      if (txt7 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ActivityPaymentResultBinding((LinearLayout) rootView, btnToDastBoard, llResult,
          rvPayment, txt0, txt1, txt2, txt3, txt4, txt5, txt6, txt7);
    }
    // Turns the int ID into a full resource name for the NullPointerException message. If these
    // resources do not know the ID, getResourceName throws instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
