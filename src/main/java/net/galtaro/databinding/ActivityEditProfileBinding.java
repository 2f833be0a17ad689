/*
 * Turns the activity_edit_profile layout into a typed holder of 22 child views plus its
 * LinearLayout root. inflate creates the view tree and passes its root to bind. bind looks up each
 * child by resource ID in a fixed order and stops at the first one that is absent, throwing an
 * exception that names that ID. Only when every lookup succeeds does bind call the private
 * constructor, so each public field is set once and is non-null afterwards. bind can also be
 * called on its own with a tree inflated elsewhere.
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

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;

import net.galtaro.R;
import net.galtaro.view.LoadingButton;
import net.galtaro.view.LogoToolbar;

/**
 * Several fields are filled from IDs whose names differ from the field name, so find a view in the
 * layout by the ID used in bind, not by the field name.
 */
public final class ActivityEditProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadingButton btnSave;

  @NonNull
  public final MaterialCheckBox cbShared;

  @NonNull
  public final MaterialCardView firstCardView;

  @NonNull
  public final TextView firstLabelTextView;

  @NonNull
  public final TextInputEditText firstTextInputEditText;

  @NonNull
  public final MaterialCardView fourthCardView;

  @NonNull
  public final TextView fourthLabelTextView;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final TextView nextTVTextView;

  @NonNull
  public final MaterialCardView secondCardView;

  @NonNull
  public final TextView secondLabeTextView;

  @NonNull
  public final TextInputEditText secondTextInputEditText;

  @NonNull
  public final LogoToolbar toolBar;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvNoFeed;

  @NonNull
  public final TextView tvReTry;

  @NonNull
  public final TextView tvVerifyEmail;

  @NonNull
  public final TextView tvVerifyMobile;

  @NonNull
  public final MaterialCardView verifyCardView;

  @NonNull
  public final TextView verifyEmailLabelTextView;

  @NonNull
  public final MaterialCardView verifyMobileCardView;

  /**
   * Private and called only from bind, after all 22 lookups returned views, so it stores the
   * references without checks. Its argument order differs from the lookup order in bind, so match
   * arguments by name when adding a view.
   */
  private ActivityEditProfileBinding(@NonNull LinearLayout rootView,
      @NonNull LoadingButton btnSave, @NonNull MaterialCheckBox cbShared,
      @NonNull MaterialCardView firstCardView, @NonNull TextView firstLabelTextView,
      @NonNull TextInputEditText firstTextInputEditText, @NonNull MaterialCardView fourthCardView,
      @NonNull TextView fourthLabelTextView, @NonNull LinearLayout ll,
      @NonNull TextView nameTextView, @NonNull TextView nextTVTextView,
      @NonNull MaterialCardView secondCardView, @NonNull TextView secondLabeTextView,
      @NonNull TextInputEditText secondTextInputEditText, @NonNull LogoToolbar toolBar,
      @NonNull TextView tvCode, @NonNull TextView tvNoFeed, @NonNull TextView tvReTry,
      @NonNull TextView tvVerifyEmail, @NonNull TextView tvVerifyMobile,
      @NonNull MaterialCardView verifyCardView, @NonNull TextView verifyEmailLabelTextView,
      @NonNull MaterialCardView verifyMobileCardView) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.cbShared = cbShared;
    this.firstCardView = firstCardView;
    this.firstLabelTextView = firstLabelTextView;
    this.firstTextInputEditText = firstTextInputEditText;
    this.fourthCardView = fourthCardView;
    this.fourthLabelTextView = fourthLabelTextView;
    this.ll = ll;
    this.nameTextView = nameTextView;
    this.nextTVTextView = nextTVTextView;
    this.secondCardView = secondCardView;
    this.secondLabeTextView = secondLabeTextView;
    this.secondTextInputEditText = secondTextInputEditText;
    this.toolBar = toolBar;
    this.tvCode = tvCode;
    this.tvNoFeed = tvNoFeed;
    this.tvReTry = tvReTry;
    this.tvVerifyEmail = tvVerifyEmail;
    this.tvVerifyMobile = tvVerifyMobile;
    this.verifyCardView = verifyCardView;
    this.verifyEmailLabelTextView = verifyEmailLabelTextView;
    this.verifyMobileCardView = verifyMobileCardView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached anywhere and gets no layout params from a
   * container.
   */
  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root rather than parent. parent is
    // still passed so it can generate the root's layout params.
    View root = inflater.inflate(R.layout.activity_edit_profile, parent, false);
    // With attachToParent true and a null parent, this addView call throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing-ID failure can leave the new root already added
    // to parent.
    return bind(root);
  }

  /**
   * Needs a LinearLayout whose subtree holds every required ID. The root itself is cast, not
   * searched.
   */
  @NonNull
  public static ActivityEditProfileBinding bind(@NonNull View rootView) {
    // Each step writes the ID it is about to look up, so after a break this still holds the ID
    // that failed.
    int id;
    // Labeled block used as an early exit: any null lookup breaks out to the error path below the
    // block. Only falling through every check reaches the return.
    missingId: {
      id = R.id.btnSave;
      LoadingButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // The cbShared field is filled from the firstCheckBox ID.
      id = R.id.firstCheckBox;
      MaterialCheckBox cbShared = ViewBindings.findChildViewById(rootView, id);
      if (cbShared == null) {
        break missingId;
      }

      id = R.id.firstCardView;
      MaterialCardView firstCardView = ViewBindings.findChildViewById(rootView, id);
      if (firstCardView == null) {
        break missingId;
      }

      // Lookups run in this order, not in constructor order. If fourthCardView and
      // firstTextInputEditText were both absent, the error would name fourthCardView because it is
      // checked first.
      id = R.id.fourthCardView;
      MaterialCardView fourthCardView = ViewBindings.findChildViewById(rootView, id);
      if (fourthCardView == null) {
        break missingId;
      }

      id = R.id.firstTextInputEditText;
      TextInputEditText firstTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (firstTextInputEditText == null) {
        break missingId;
      }

      id = R.id.secondTextInputEditText;
      TextInputEditText secondTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (secondTextInputEditText == null) {
        break missingId;
      }

      id = R.id.secondCardView;
      MaterialCardView secondCardView = ViewBindings.findChildViewById(rootView, id);
      if (secondCardView == null) {
        break missingId;
      }

      id = R.id.verifyCardView;
      MaterialCardView verifyCardView = ViewBindings.findChildViewById(rootView, id);
      if (verifyCardView == null) {
        break missingId;
      }

      // The ll field comes from the thirdContainer ID.
      id = R.id.thirdContainer;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      // The toolBar field comes from the logoToolbar ID.
      id = R.id.logoToolbar;
      LogoToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.verifyMobileCardView;
      MaterialCardView verifyMobileCardView = ViewBindings.findChildViewById(rootView, id);
      if (verifyMobileCardView == null) {
        break missingId;
      }

      id = R.id.firstLabelTextView;
      TextView firstLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstLabelTextView == null) {
        break missingId;
      }

      id = R.id.fourthLabelTextView;
      TextView fourthLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (fourthLabelTextView == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.nextTVTextView;
      TextView nextTVTextView = ViewBindings.findChildViewById(rootView, id);
      if (nextTVTextView == null) {
        break missingId;
      }

      id = R.id.secondLabeTextView;
      TextView secondLabeTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondLabeTextView == null) {
        break missingId;
      }

      id = R.id.tvCode;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tvNoFeed;
      TextView tvNoFeed = ViewBindings.findChildViewById(rootView, id);
      if (tvNoFeed == null) {
        break missingId;
      }

      id = R.id.tvReTry;
      TextView tvReTry = ViewBindings.findChildViewById(rootView, id);
      if (tvReTry == null) {
        break missingId;
      }

      id = R.id.tvVerifyEmail;
      TextView tvVerifyEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyEmail == null) {
        break missingId;
      }

      id = R.id.tvVerifyMobile;
      TextView tvVerifyMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyMobile == null) {
        break missingId;
      }

      id = R.id.verifyEmailLabelTextView;
      TextView verifyEmailLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (verifyEmailLabelTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a LinearLayout, even when all
      // 22 children were found.
      return new ActivityEditProfileBinding((LinearLayout) rootView, btnSave, cbShared,
          firstCardView, firstLabelTextView, firstTextInputEditText, fourthCardView,
          fourthLabelTextView, ll, nameTextView, nextTVTextView, secondCardView, secondLabeTextView,
          secondTextInputEditText, toolBar, tvCode, tvNoFeed, tvReTry, tvVerifyEmail, tvVerifyMobile,
          verifyCardView, verifyEmailLabelTextView, verifyMobileCardView);
    }
    // getResourceName turns the int ID into a full name of the form package:type/entry for the
    // message. It throws Resources.NotFoundException if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as NullPointerException carrying the missing view's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
