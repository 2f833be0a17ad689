/*
 * Binds the activity_location_search_suggestion layout: a CoordinatorLayout root with an app bar,
 * card, container, toolbar, RecyclerView, SearchView and TextView. inflate creates the tree and
 * passes it to bind. bind resolves the seven children by ID in a fixed order and throws naming the
 * first one missing; otherwise it builds the object through the private constructor. Most field
 * names differ from the IDs they are read from.
 */
package net.galtaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;

import net.galtaro.R;
import net.galtaro.view.LogoToolbar;

public final class ActivityLocationSearchSuggestionBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarCl;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final LogoToolbar logoToolBar;

  @NonNull
  public final RecyclerView rr;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final TextView textView;

  /**
   * Only bind calls this, after every lookup succeeded. Argument order matches the lookup order
   * here.
   */
  private ActivityLocationSearchSuggestionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarCl, @NonNull MaterialCardView cardView, @NonNull LinearLayout ll,
      @NonNull LogoToolbar logoToolBar, @NonNull RecyclerView rr, @NonNull SearchView searchView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.appBarCl = appBarCl;
    this.cardView = cardView;
    this.ll = ll;
    this.logoToolBar = logoToolBar;
    this.rr = rr;
    this.searchView = searchView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, with no parent to supply layout params.
   */
  @NonNull
  public static ActivityLocationSearchSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocationSearchSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the CoordinatorLayout root itself, which bind
    // needs.
    View root = inflater.inflate(R.layout.activity_location_search_suggestion, parent, false);
    // With attachToParent true, parent must be non-null. The view is added before bind, so a bind
    // failure leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocationSearchSuggestionBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out to the error path, with id still holding the ID that failed.
    missingId: {
      id = R.id.appBarCl;
      AppBarLayout appBarCl = ViewBindings.findChildViewById(rootView, id);
      if (appBarCl == null) {
        break missingId;
      }

      // cardView is read from the materialCard ID.
      id = R.id.materialCard;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // ll is read from the cardManagementSecondContainer ID.
      id = R.id.cardManagementSecondContainer;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.logoToolbar;
      LogoToolbar logoToolBar = ViewBindings.findChildViewById(rootView, id);
      if (logoToolBar == null) {
        break missingId;
      }

      // rr comes from suggestionsRecyclerView.
      id = R.id.suggestionsRecyclerView;
      RecyclerView rr = ViewBindings.findChildViewById(rootView, id);
      if (rr == null) {
        break missingId;
      }

      // searchView comes from the currencyPickerSearchView ID.
      id = R.id.currencyPickerSearchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // textView comes from locationSearchSuggestionTextView.
      id = R.id.locationSearchSuggestionTextView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout, which throws ClassCastException for any other root
      // type.
      return new ActivityLocationSearchSuggestionBinding((CoordinatorLayout) rootView, appBarCl,
          cardView, ll, logoToolBar, rr, searchView, textView);
    }
    // Reports the missing view by its full resource name in a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
