/*
 * Gives typed access to the views of the fragment_home layout. inflate builds the view tree from
 * that layout, optionally adds it to a parent, and passes the root to bind. bind finds each
 * required child by id. It then either hands them all, with the root, to the private constructor
 * or throws an error naming the first child it could not find. The resulting object only holds
 * final references, and getRoot returns the root, which must be a CoordinatorLayout.
 */
package net.galtaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import net.galtaro.view.CourierRatingView;
import net.galtaro.view.LogoToolbar;
import net.galtaro.view.OptionCardView;

import org.xms.R;

/**
 * Field names do not always match layout ids, so search the layout by id rather than by field
 * name. appBar comes from appBarCl, cardOne from homeCardOne, cardTwo from detailsLayoutThird,
 * imageView from homeImageView, toolbar from logoToolbar, dotsIndicator from pagerIndicator,
 * swipeRefresh from refreshLayout, textView from homeTextView and viewPager from homeViewPager.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Root of the bound tree, typed as CoordinatorLayout by the cast in bind and reachable from
   * outside only through getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CourierRatingView courierRating;

  @NonNull
  public final OptionCardView optionCardOne;

  @NonNull
  public final OptionCardView optionCardTwo;

  @NonNull
  public final CardView cardOne;

  @NonNull
  public final CardView cardTwo;

  @NonNull
  public final MaterialCardView materialCard;

  @NonNull
  public final OptionCardView optionCardThree;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final LogoToolbar toolbar;

  @NonNull
  public final DotsIndicator dotsIndicator;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView textView;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; the references are
   * stored without being checked again.
   */
  private FragmentHomeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull CourierRatingView courierRating,
      @NonNull OptionCardView optionCardOne, @NonNull OptionCardView optionCardTwo,
      @NonNull CardView cardOne, @NonNull CardView cardTwo, @NonNull MaterialCardView materialCard,
      @NonNull OptionCardView optionCardThree, @NonNull FrameLayout frameContainer,
      @NonNull AppCompatImageView imageView, @NonNull LogoToolbar toolbar,
      @NonNull DotsIndicator dotsIndicator, @NonNull NestedScrollView scrollView,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView textView,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.courierRating = courierRating;
    this.optionCardOne = optionCardOne;
    this.optionCardTwo = optionCardTwo;
    this.cardOne = cardOne;
    this.cardTwo = cardTwo;
    this.materialCard = materialCard;
    this.optionCardThree = optionCardThree;
    this.frameContainer = frameContainer;
    this.imageView = imageView;
    this.toolbar = toolbar;
    this.dotsIndicator = dotsIndicator;
    this.scrollView = scrollView;
    this.swipeRefresh = swipeRefresh;
    this.textView = textView;
    this.viewPager = viewPager;
  }

  /**
   * Returns the exact view given to bind; when built through inflate, that is the freshly inflated
   * layout root.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false, so a non-null parent only supplies layout parameters, then
   * adds the root to parent itself when attachToParent is true. With attachToParent true and a
   * null parent, parent.addView throws NullPointerException. Because the view is added before bind
   * runs, a layout that lacks a child is already attached when bind throws.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(net.galtaro.R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order, starting with appBarCl, so when several children are absent only
   * the first in that order is reported. The root is cast last, so a root that is not a
   * CoordinatorLayout throws ClassCastException only after every child was found.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Each break missingId skips the return and leaves the block with id still holding the failed
    // lookup's id; the return is the only other way out.
    missingId: {
      id = net.galtaro.R.id.appBarCl;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = net.galtaro.R.id.courierRating;
      CourierRatingView courierRating = ViewBindings.findChildViewById(rootView, id);
      if (courierRating == null) {
        break missingId;
      }

      id = net.galtaro.R.id.optionCardOne;
      OptionCardView optionCardOne = ViewBindings.findChildViewById(rootView, id);
      if (optionCardOne == null) {
        break missingId;
      }

      id = net.galtaro.R.id.optionCardTwo;
      OptionCardView optionCardTwo = ViewBindings.findChildViewById(rootView, id);
      if (optionCardTwo == null) {
        break missingId;
      }

      id = net.galtaro.R.id.homeCardOne;
      CardView cardOne = ViewBindings.findChildViewById(rootView, id);
      if (cardOne == null) {
        break missingId;
      }

      id = net.galtaro.R.id.detailsLayoutThird;
      CardView cardTwo = ViewBindings.findChildViewById(rootView, id);
      if (cardTwo == null) {
        break missingId;
      }

      id = net.galtaro.R.id.materialCard;
      MaterialCardView materialCard = ViewBindings.findChildViewById(rootView, id);
      if (materialCard == null) {
        break missingId;
      }

      id = net.galtaro.R.id.optionCardThree;
      OptionCardView optionCardThree = ViewBindings.findChildViewById(rootView, id);
      if (optionCardThree == null) {
        break missingId;
      }

      id = net.galtaro.R.id.frameContainer;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = net.galtaro.R.id.homeImageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = net.galtaro.R.id.logoToolbar;
      LogoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = net.galtaro.R.id.pagerIndicator;
      DotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = net.galtaro.R.id.refreshLayout;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = net.galtaro.R.id.homeTextView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = net.galtaro.R.id.homeViewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups returned non-null views.
      return new FragmentHomeBinding((CoordinatorLayout) rootView, appBar, courierRating,
          optionCardOne, optionCardTwo, cardOne, cardTwo, materialCard, optionCardThree,
          frameContainer, imageView, toolbar, dotsIndicator, scrollView, swipeRefresh, textView,
          viewPager);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so a missing
    // homeCardOne gives a message ending in :id/homeCardOne.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so neither bind nor inflate declares it, and a layout
    // mismatch shows up only at run time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
