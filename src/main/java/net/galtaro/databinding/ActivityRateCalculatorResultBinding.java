/*
 * Gives typed, ready-found references to the views of the rate calculator result layout, so
 * callers need no repeated lookups. Either inflate overload builds the layout and passes its root
 * to bind, and bind can also wrap a root that was inflated elsewhere. bind looks up nine required
 * child views by ID in a fixed order. It builds the object only when every one is found, and
 * otherwise throws with the name of the first missing ID. The private constructor sets each
 * reference once.
 */
package net.galtaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.galtaro.R;
import net.galtaro.view.LoadingButton;
import net.galtaro.view.LogoToolbar;
import net.galtaro.view.RateCalculatorPreSetItems;

public final class ActivityRateCalculatorResultBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it is the same view bind received, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadingButton loadingButton;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RateCalculatorPreSetItems presetItemsFirst;

  @NonNull
  public final RateCalculatorPreSetItems presetItemsSecond;

  @NonNull
  public final RateCalculatorPreSetItems presetItemsThird;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final LogoToolbar toolbar;

  /**
   * Parameter order differs from field order and includes three RateCalculatorPreSetItems and two
   * TextView arguments. bind's call must pass them in exactly this order, because a swap of
   * same-typed arguments still compiles.
   */
  private ActivityRateCalculatorResultBinding(@NonNull LinearLayout rootView,
      @NonNull LoadingButton loadingButton, @NonNull RateCalculatorPreSetItems presetItemsFirst,
      @NonNull RateCalculatorPreSetItems presetItemsSecond,
      @NonNull RateCalculatorPreSetItems presetItemsThird, @NonNull LogoToolbar toolbar,
      @NonNull ContentLoadingProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull TextView firstText, @NonNull TextView secondText) {
    this.rootView = rootView;
    this.loadingButton = loadingButton;
    this.presetItemsFirst = presetItemsFirst;
    this.presetItemsSecond = presetItemsSecond;
    this.presetItemsThird = presetItemsThird;
    this.toolbar = toolbar;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRateCalculatorResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container to build the root's layout parameters
    // from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRateCalculatorResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater never attaches; the parent only supplies layout parameters
    // and the root is added by hand below. attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_rate_calculator_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRateCalculatorResultBinding bind(@NonNull View rootView) {
    // id always holds the last ID tried, so after a break it names the view that was not found.
    int id;
    // findChildViewById searches below the root, not the root itself, and a null result breaks out
    // to the throw. Example: if presetItemsFirst is found but presetItemsSecond is absent, id
    // equals R.id.presetItemsSecond at the break and no later view is looked up.
    missingId: {
      id = R.id.rateCalculatorResultLoadingButton;
      LoadingButton loadingButton = ViewBindings.findChildViewById(rootView, id);
      if (loadingButton == null) {
        break missingId;
      }

      id = R.id.presetItemsFirst;
      RateCalculatorPreSetItems presetItemsFirst = ViewBindings.findChildViewById(rootView, id);
      if (presetItemsFirst == null) {
        break missingId;
      }

      id = R.id.presetItemsSecond;
      RateCalculatorPreSetItems presetItemsSecond = ViewBindings.findChildViewById(rootView, id);
      if (presetItemsSecond == null) {
        break missingId;
      }

      id = R.id.presetItemsThird;
      RateCalculatorPreSetItems presetItemsThird = ViewBindings.findChildViewById(rootView, id);
      if (presetItemsThird == null) {
        break missingId;
      }

      id = R.id.logoToolbar;
      LogoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.contentLoadingProgressBar;
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The recyclerView field comes from the recyclerView2 ID, and toolbar above from
      // logoToolbar.
      id = R.id.recyclerView2;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rateCalculatorResultFirstText;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.rateCalculatorResultSecondText;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityRateCalculatorResultBinding((LinearLayout) rootView, loadingButton,
          presetItemsFirst, presetItemsSecond, presetItemsThird, toolbar, progressBar, recyclerView,
          firstText, secondText);
    }
    // getResourceName turns the integer ID into its readable package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
