/*
 * Binds the schedule_address_fragment layout: a FrameLayout root with a LoadingButton, a content
 * LinearLayout, a LogoToolbar and a RecyclerView. The last three are found under ids that differ
 * from their field names. inflate builds the tree and calls bind. bind finds the four children by
 * id in order and builds the binding, or throws a NullPointerException naming the first absent id.
 */
package net.galtaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.galtaro.R;
import net.galtaro.view.LoadingButton;
import net.galtaro.view.LogoToolbar;

public final class ScheduleAddressFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LoadingButton actionButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LogoToolbar toolbar;

  private ScheduleAddressFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull LoadingButton actionButton, @NonNull LinearLayout contentLayout,
      @NonNull LogoToolbar toolbar, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.contentLayout = contentLayout;
    this.toolbar = toolbar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Parent is used only for layout parameters unless attachToParent is true. In that case parent
   * must be non-null and the root is added before binding.
   */
  @NonNull
  public static ScheduleAddressFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.schedule_address_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleAddressFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // With the toolbar id absent, the block exits after two successful lookups, skips the list,
    // and the message names logoToolbar.
    missingId: {
      id = R.id.actionButton;
      LoadingButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // contentLayout, toolbar and recyclerView come from the ids layoutFirst, logoToolbar and
      // addressesRecyclerView; search those names when editing the layout.
      id = R.id.layoutFirst;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.logoToolbar;
      LogoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.addressesRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Requires a FrameLayout root; another root type throws ClassCastException here.
      return new ScheduleAddressFragmentBinding((FrameLayout) rootView, actionButton, contentLayout,
          toolbar, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
