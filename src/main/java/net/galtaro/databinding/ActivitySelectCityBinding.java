/*
 * Gives typed references to the card, toolbar, city list, search view and empty-state text of the
 * city selection layout. inflate builds the layout and hands its root to bind. bind finds all five
 * required views in order and throws with the name of the first ID it cannot find.
 */
package net.galtaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import net.galtaro.R;
import net.galtaro.view.LogoToolbar;

public final class ActivitySelectCityBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; bind's cast requires a ConstraintLayout root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cityCard;

  @NonNull
  public final RecyclerView cityList;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final LogoToolbar toolbar;

  /**
   * Parameter order differs from field order; every type appears once, so the compiler catches a
   * swap.
   */
  private ActivitySelectCityBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cityCard, @NonNull LogoToolbar toolbar,
      @NonNull RecyclerView cityList, @NonNull SearchView searchView, @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.cityCard = cityCard;
    this.cityList = cityList;
    this.emptyText = emptyText;
    this.searchView = searchView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the root is added by hand, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_select_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectCityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cityCard field is bound from the materialCard ID, so the field and ID names differ.
      id = R.id.materialCard;
      MaterialCardView cityCard = ViewBindings.findChildViewById(rootView, id);
      if (cityCard == null) {
        break missingId;
      }

      id = R.id.logoToolbar;
      LogoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.cityList;
      RecyclerView cityList = ViewBindings.findChildViewById(rootView, id);
      if (cityList == null) {
        break missingId;
      }

      // The searchView field is bound from the currencyPickerSearchView ID.
      id = R.id.currencyPickerSearchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, or a ClassCastException is
      // thrown.
      return new ActivitySelectCityBinding((ConstraintLayout) rootView, cityCard, toolbar, cityList,
          searchView, emptyText);
    }
    // id still holds the failing ID here, and getResourceName turns it into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
