/*
 * Binds a scrolling form with a NestedScrollView root that holds two WheelView pickers, two
 * RecyclerView lists, three LinearLayout sections, a pager indicator, a progress bar and a
 * LoadingButton. inflate builds the tree and hands it to bind. bind resolves each child by id in a
 * fixed order and stores them in public final fields, so callers reach them without further
 * lookups. The first child that cannot be found stops the lookup and is reported by its resource
 * name in a NullPointerException.
 */
package net.galtaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.galtaro.R;
import net.galtaro.view.LoadingButton;
import net.galtaro.view.WheelView;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public final class FragmentSendShipmentFromBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LoadingButton button;

  @NonNull
  public final WheelView pickerFirst;

  @NonNull
  public final LinearLayout layoutFirst;

  @NonNull
  public final LinearLayout layoutSecond;

  @NonNull
  public final LinearLayout layoutThird;

  /**
   * This is the same object as the root. bind fills it by casting rootView instead of searching,
   * so it can never cause a missing-id failure.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ScrollingPagerIndicator pagerIndicator;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final RecyclerView listFirst;

  @NonNull
  public final RecyclerView listSecond;

  @NonNull
  public final WheelView pickerSecond;

  private FragmentSendShipmentFromBinding(@NonNull NestedScrollView rootView,
      @NonNull LoadingButton button, @NonNull WheelView pickerFirst,
      @NonNull LinearLayout layoutFirst, @NonNull LinearLayout layoutSecond,
      @NonNull LinearLayout layoutThird, @NonNull NestedScrollView scrollView,
      @NonNull ScrollingPagerIndicator pagerIndicator,
      @NonNull ContentLoadingProgressBar progressBar, @NonNull RecyclerView listFirst,
      @NonNull RecyclerView listSecond, @NonNull WheelView pickerSecond) {
    this.rootView = rootView;
    this.button = button;
    this.pickerFirst = pickerFirst;
    this.layoutFirst = layoutFirst;
    this.layoutSecond = layoutSecond;
    this.layoutThird = layoutThird;
    this.scrollView = scrollView;
    this.pagerIndicator = pagerIndicator;
    this.progressBar = progressBar;
    this.listFirst = listFirst;
    this.listSecond = listSecond;
    this.pickerSecond = pickerSecond;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSendShipmentFromBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned view as the layout root, which bind
    // casts to NestedScrollView. Attaching happens afterwards through addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_send_shipment_from, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSendShipmentFromBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by name.
    int id;
    missingId: {
      // The button field is taken from the calculateButton id, so the field name and the layout id
      // differ, and renaming either side means updating this line.
      id = R.id.calculateButton;
      LoadingButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.pickerFirst;
      WheelView pickerFirst = ViewBindings.findChildViewById(rootView, id);
      if (pickerFirst == null) {
        break missingId;
      }

      id = R.id.layoutFirst;
      LinearLayout layoutFirst = ViewBindings.findChildViewById(rootView, id);
      if (layoutFirst == null) {
        break missingId;
      }

      id = R.id.layoutSecond;
      LinearLayout layoutSecond = ViewBindings.findChildViewById(rootView, id);
      if (layoutSecond == null) {
        break missingId;
      }

      id = R.id.layoutThird;
      LinearLayout layoutThird = ViewBindings.findChildViewById(rootView, id);
      if (layoutThird == null) {
        break missingId;
      }

      // The scroll view needs no lookup because the root itself is the NestedScrollView. A root of
      // another type makes this cast throw ClassCastException before any later child is checked.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.pagerIndicator;
      ScrollingPagerIndicator pagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pagerIndicator == null) {
        break missingId;
      }

      // The progressBar field maps to the contentLoadingProgressBar id.
      id = R.id.contentLoadingProgressBar;
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.listFirst;
      RecyclerView listFirst = ViewBindings.findChildViewById(rootView, id);
      if (listFirst == null) {
        break missingId;
      }

      id = R.id.listSecond;
      RecyclerView listSecond = ViewBindings.findChildViewById(rootView, id);
      if (listSecond == null) {
        break missingId;
      }

      id = R.id.pickerSecond;
      WheelView pickerSecond = ViewBindings.findChildViewById(rootView, id);
      if (pickerSecond == null) {
        break missingId;
      }

      // This line is reached only when all ten lookups succeeded, so every argument passed to the
      // constructor is non-null.
      return new FragmentSendShipmentFromBinding((NestedScrollView) rootView, button, pickerFirst,
          layoutFirst, layoutSecond, layoutThird, scrollView, pagerIndicator, progressBar,
          listFirst, listSecond, pickerSecond);
    }
    // For example, if layoutSecond is absent, the break leaves id at R.id.layoutSecond, so the
    // message ends with that entry's full resource name and the children after it are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
