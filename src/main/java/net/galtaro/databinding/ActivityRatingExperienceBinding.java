/*
 * Gives typed references to the views of the rating experience layout, a screen with two rating
 * bars, text inputs, cards, lists and four repeated courier tip rows. Either inflate overload
 * builds the layout and hands its root to bind, which also accepts a root inflated elsewhere. bind
 * finds twenty-five required child views by ID in a fixed order. Each tip row is wrapped in its
 * own nested RowCourierTipBinding right after it is found. If any lookup returns null, bind stops
 * there and throws with the name of that ID. Otherwise it passes every reference to the private
 * constructor, which stores each one once.
 */
package net.galtaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

import net.galtaro.R;
import net.galtaro.view.GaltaroRatingBar;
import net.galtaro.view.LoadingButton;
import net.galtaro.view.LogoToolbar;

public final class ActivityRatingExperienceBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; bind's cast requires the layout root to be a
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Bound from the appBarCl ID, so the field name does not match the layout ID.
   */
  @NonNull
  public final AppBarLayout appBar;

  /**
   * Bound from the optionCardThree ID, not from an ID named after comments.
   */
  @NonNull
  public final MaterialCardView commentCard;

  @NonNull
  public final TextInputEditText commentInput;

  /**
   * Each courierTip field holds a nested RowCourierTipBinding rather than the row View, so the
   * row's own views are reached through it.
   */
  @NonNull
  public final RowCourierTipBinding courierTipFirst;

  @NonNull
  public final RowCourierTipBinding courierTipFourth;

  @NonNull
  public final RowCourierTipBinding courierTipSecond;

  @NonNull
  public final RowCourierTipBinding courierTipThird;

  @NonNull
  public final LinearLayout detailsLayoutFirst;

  @NonNull
  public final LinearLayout detailsLayoutSecond;

  @NonNull
  public final LinearLayout detailsLayoutThird;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextInputEditText nameInput;

  @NonNull
  public final GaltaroRatingBar ratingBarFirst;

  @NonNull
  public final GaltaroRatingBar ratingBarSecond;

  @NonNull
  public final MaterialCardView ratingCard;

  @NonNull
  public final LinearLayout ratingLayoutFirst;

  @NonNull
  public final LinearLayout ratingLayoutSecond;

  @NonNull
  public final RecyclerView recyclerViewFirst;

  @NonNull
  public final RecyclerView recyclerViewSecond;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Bound from the reviewCountText ID; extraTextSecond below comes from an ID of its own name.
   */
  @NonNull
  public final TextView extraTextFirst;

  @NonNull
  public final TextView extraTextSecond;

  /**
   * Bound from the addEmailLoadingButton ID, so a search for the field name in the layout will not
   * find it.
   */
  @NonNull
  public final LoadingButton loadingButton;

  @NonNull
  public final LogoToolbar toolbar;

  /**
   * The parameter order differs from the field order. It includes four RowCourierTipBinding, two
   * TextInputEditText, two GaltaroRatingBar, two RecyclerView and five TextView arguments. A swap
   * between same-typed arguments compiles silently, so bind's call must keep this exact order.
   */
  private ActivityRatingExperienceBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull LoadingButton loadingButton,
      @NonNull RowCourierTipBinding courierTipFirst, @NonNull RowCourierTipBinding courierTipSecond,
      @NonNull RowCourierTipBinding courierTipThird, @NonNull RowCourierTipBinding courierTipFourth,
      @NonNull LinearLayout detailsLayoutFirst, @NonNull LinearLayout detailsLayoutSecond,
      @NonNull LinearLayout detailsLayoutThird, @NonNull MaterialCardView commentCard,
      @NonNull TextInputEditText commentInput, @NonNull TextInputEditText nameInput,
      @NonNull LinearLayout ratingLayoutFirst, @NonNull LinearLayout ratingLayoutSecond,
      @NonNull MaterialCardView ratingCard, @NonNull LogoToolbar toolbar,
      @NonNull GaltaroRatingBar ratingBarFirst, @NonNull GaltaroRatingBar ratingBarSecond,
      @NonNull RecyclerView recyclerViewFirst, @NonNull RecyclerView recyclerViewSecond,
      @NonNull TextView footerText, @NonNull TextView subtitleText, @NonNull TextView titleText,
      @NonNull TextView extraTextFirst, @NonNull TextView extraTextSecond) {
    // No argument is checked here; the non-null guarantee comes only from bind's lookups, since
    // the constructor is private.
    this.rootView = rootView;
    this.appBar = appBar;
    this.loadingButton = loadingButton;
    this.courierTipFirst = courierTipFirst;
    this.courierTipSecond = courierTipSecond;
    this.courierTipThird = courierTipThird;
    this.courierTipFourth = courierTipFourth;
    this.detailsLayoutFirst = detailsLayoutFirst;
    this.detailsLayoutSecond = detailsLayoutSecond;
    this.detailsLayoutThird = detailsLayoutThird;
    this.commentCard = commentCard;
    this.commentInput = commentInput;
    this.nameInput = nameInput;
    this.ratingLayoutFirst = ratingLayoutFirst;
    this.ratingLayoutSecond = ratingLayoutSecond;
    this.ratingCard = ratingCard;
    this.toolbar = toolbar;
    this.ratingBarFirst = ratingBarFirst;
    this.ratingBarSecond = ratingBarSecond;
    this.recyclerViewFirst = recyclerViewFirst;
    this.recyclerViewSecond = recyclerViewSecond;
    this.footerText = footerText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.extraTextFirst = extraTextFirst;
    this.extraTextSecond = extraTextSecond;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRatingExperienceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters cannot come from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRatingExperienceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own; attaching happens below, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_rating_experience, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRatingExperienceBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so once a break happens it still names the view that
    // was missing.
    int id;
    // A null lookup breaks out of this block to the throw after it, so the return is reached only
    // when all twenty-five views exist. Example: if ratingCard is absent, id equals
    // R.id.ratingCard at the break, and the toolbar, rating bars, lists and texts after it are
    // never looked up.
    missingId: {
      id = R.id.appBarCl;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.addEmailLoadingButton;
      LoadingButton loadingButton = ViewBindings.findChildViewById(rootView, id);
      if (loadingButton == null) {
        break missingId;
      }

      id = R.id.courierTipFirst;
      // Found as a plain View and then wrapped by RowCourierTipBinding.bind; the same
      // find-then-wrap steps repeat for all four tip rows.
      View courierTipFirst = ViewBindings.findChildViewById(rootView, id);
      if (courierTipFirst == null) {
        break missingId;
      }
      RowCourierTipBinding binding_courierTipFirst = RowCourierTipBinding.bind(courierTipFirst);

      id = R.id.courierTipSecond;
      View courierTipSecond = ViewBindings.findChildViewById(rootView, id);
      if (courierTipSecond == null) {
        break missingId;
      }
      RowCourierTipBinding binding_courierTipSecond = RowCourierTipBinding.bind(courierTipSecond);

      id = R.id.courierTipThird;
      View courierTipThird = ViewBindings.findChildViewById(rootView, id);
      if (courierTipThird == null) {
        break missingId;
      }
      RowCourierTipBinding binding_courierTipThird = RowCourierTipBinding.bind(courierTipThird);

      id = R.id.courierTipFourth;
      View courierTipFourth = ViewBindings.findChildViewById(rootView, id);
      if (courierTipFourth == null) {
        break missingId;
      }
      RowCourierTipBinding binding_courierTipFourth = RowCourierTipBinding.bind(courierTipFourth);

      id = R.id.detailsLayoutFirst;
      LinearLayout detailsLayoutFirst = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayoutFirst == null) {
        break missingId;
      }

      id = R.id.detailsLayoutSecond;
      LinearLayout detailsLayoutSecond = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayoutSecond == null) {
        break missingId;
      }

      id = R.id.detailsLayoutThird;
      LinearLayout detailsLayoutThird = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayoutThird == null) {
        break missingId;
      }

      id = R.id.optionCardThree;
      MaterialCardView commentCard = ViewBindings.findChildViewById(rootView, id);
      if (commentCard == null) {
        break missingId;
      }

      id = R.id.commentInput;
      TextInputEditText commentInput = ViewBindings.findChildViewById(rootView, id);
      if (commentInput == null) {
        break missingId;
      }

      id = R.id.nameInput;
      TextInputEditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      // The two rating layouts, the rating card and the two rating bars are looked up one after
      // another; any of them can end the search.
      id = R.id.ratingLayoutFirst;
      LinearLayout ratingLayoutFirst = ViewBindings.findChildViewById(rootView, id);
      if (ratingLayoutFirst == null) {
        break missingId;
      }

      id = R.id.ratingLayoutSecond;
      LinearLayout ratingLayoutSecond = ViewBindings.findChildViewById(rootView, id);
      if (ratingLayoutSecond == null) {
        break missingId;
      }

      id = R.id.ratingCard;
      MaterialCardView ratingCard = ViewBindings.findChildViewById(rootView, id);
      if (ratingCard == null) {
        break missingId;
      }

      // Several layouts use the logoToolbar ID, but the search is limited to views below this
      // root, so it finds this layout's toolbar.
      id = R.id.logoToolbar;
      LogoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.ratingBarFirst;
      GaltaroRatingBar ratingBarFirst = ViewBindings.findChildViewById(rootView, id);
      if (ratingBarFirst == null) {
        break missingId;
      }

      id = R.id.ratingBarSecond;
      GaltaroRatingBar ratingBarSecond = ViewBindings.findChildViewById(rootView, id);
      if (ratingBarSecond == null) {
        break missingId;
      }

      // Both lists are required; the first of the two that is missing is the one reported.
      id = R.id.recyclerViewFirst;
      RecyclerView recyclerViewFirst = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewFirst == null) {
        break missingId;
      }

      id = R.id.recyclerViewSecond;
      RecyclerView recyclerViewSecond = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSecond == null) {
        break missingId;
      }

      id = R.id.ratingExperienceFooterText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.ratingExperienceSubtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.ratingExperienceTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The reviewCountText ID fills the extraTextFirst field.
      id = R.id.reviewCountText;
      TextView extraTextFirst = ViewBindings.findChildViewById(rootView, id);
      if (extraTextFirst == null) {
        break missingId;
      }

      id = R.id.extraTextSecond;
      TextView extraTextSecond = ViewBindings.findChildViewById(rootView, id);
      if (extraTextSecond == null) {
        break missingId;
      }

      // The cast requires a CoordinatorLayout root, and the twenty-five references follow the
      // constructor's parameter order, which differs from field order.
      return new ActivityRatingExperienceBinding((CoordinatorLayout) rootView, appBar, loadingButton,
          binding_courierTipFirst, binding_courierTipSecond, binding_courierTipThird,
          binding_courierTipFourth, detailsLayoutFirst, detailsLayoutSecond, detailsLayoutThird,
          commentCard, commentInput, nameInput, ratingLayoutFirst, ratingLayoutSecond, ratingCard,
          toolbar, ratingBarFirst, ratingBarSecond, recyclerViewFirst, recyclerViewSecond, footerText,
          subtitleText, titleText, extraTextFirst, extraTextSecond);
    }
    // getResourceName turns the integer ID into its readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
