/*
 * Binds the activity_my_addresses layout: a LinearLayout root with a list container, a
 * SwipeRefreshLayout and a RecyclerView, all required. inflate builds the tree and hands it to
 * bind. bind resolves the three children by ID and throws naming the first one missing; otherwise
 * it calls the private constructor.
 */
package net.galtaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.galtaro.R;

public final class ActivityMyAddressesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView addressesRecyclerView;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Argument order differs from the lookup order in bind, so match arguments by name.
   */
  private ActivityMyAddressesBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView addressesRecyclerView, @NonNull LinearLayout listContainer,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.addressesRecyclerView = addressesRecyclerView;
    this.listContainer = listContainer;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyAddressesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyAddressesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root itself while parent still supplies layout params.
    // parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_my_addresses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyAddressesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked in the order list_container, swipeRefreshLayout, addressesRecyclerView. If the
      // container and the RecyclerView are both absent, the error names list_container.
      id = R.id.list_container;
      LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.addressesRecyclerView;
      RecyclerView addressesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (addressesRecyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ActivityMyAddressesBinding((LinearLayout) rootView, addressesRecyclerView,
          listContainer, swipeRefreshLayout);
    }
    // Names the missing view by its full resource name in the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
