/*
 * Binds the card-management layout, whose ConstraintLayout root holds two containers, the logo
 * toolbar, a SwipeRefreshLayout and a RecyclerView. inflate inflates the layout and passes it to
 * bind. bind looks up the five children in a fixed order and builds the holder only when all are
 * present, and otherwise throws naming the first missing id.
 */
package net.galtaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.galtaro.R;
import net.galtaro.view.LogoToolbar;

public final class ActivityCardManagementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout firstContainer;

  @NonNull
  public final LinearLayout secondContainer;

  @NonNull
  public final LogoToolbar logoToolbar;

  /**
   * Found under the swipeRefreshLayout id.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private; only bind builds instances, passing views already checked for null.
   */
  private ActivityCardManagementBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout firstContainer, @NonNull LinearLayout secondContainer,
      @NonNull LogoToolbar logoToolbar, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.firstContainer = firstContainer;
    this.secondContainer = secondContainer;
    this.logoToolbar = logoToolbar;
    this.swipeRefresh = swipeRefresh;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCardManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is left to addView, which runs only when attachToParent is true and then needs a
   * non-null parent.
   */
  @NonNull
  public static ActivityCardManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_card_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCardManagementBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the exception can name it.
    int id;
    // Example: if the container lookups succeed but logoToolbar is missing, the break leaves id
    // equal to R.id.logoToolbar and the exception reports that name.
    missingId: {
      id = R.id.cardManagementFirstContainer;
      LinearLayout firstContainer = ViewBindings.findChildViewById(rootView, R.id.cardManagementFirstContainer);
      if (firstContainer == null) {
        break missingId;
      }

      id = R.id.cardManagementSecondContainer;
      LinearLayout secondContainer = ViewBindings.findChildViewById(rootView, R.id.cardManagementSecondContainer);
      if (secondContainer == null) {
        break missingId;
      }

      id = R.id.logoToolbar;
      LogoToolbar logoToolbar = ViewBindings.findChildViewById(rootView, R.id.logoToolbar);
      if (logoToolbar == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, R.id.swipeRefreshLayout);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.cardManagementRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.cardManagementRecyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and throws ClassCastException otherwise.
      return new ActivityCardManagementBinding((ConstraintLayout) rootView, firstContainer,
          secondContainer, logoToolbar, swipeRefresh, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
