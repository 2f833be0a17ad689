/*
 * Binds the currency-picker layout, whose LinearLayout root holds a card, a RecyclerView and a
 * search field. inflate passes the inflated layout to bind. bind looks up the three children in
 * order and either builds the holder or throws naming the first missing id.
 */
package net.galtaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import net.galtaro.R;

public final class ActivityCurrencyPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under the materialCard id.
   */
  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The AppCompat SearchView from androidx, not the framework android.widget.SearchView.
   */
  @NonNull
  public final SearchView searchView;

  private ActivityCurrencyPickerBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView card, @NonNull RecyclerView recyclerView,
      @NonNull SearchView searchView) {
    this.rootView = rootView;
    this.card = card;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCurrencyPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater does not attach; addView does, only when attachToParent is true, and that case
   * needs a non-null parent.
   */
  @NonNull
  public static ActivityCurrencyPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_currency_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCurrencyPickerBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup breaks out to the throw, with id still set to the id that failed; for
    // example, a missing search field leaves id at R.id.currencyPickerSearchView.
    missingId: {
      id = R.id.materialCard;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, R.id.materialCard);
      if (card == null) {
        break missingId;
      }

      id = R.id.currencyPickerRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.currencyPickerRecyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.currencyPickerSearchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, R.id.currencyPickerSearchView);
      if (searchView == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's root is a LinearLayout.
      return new ActivityCurrencyPickerBinding((LinearLayout) rootView, card, recyclerView,
          searchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
