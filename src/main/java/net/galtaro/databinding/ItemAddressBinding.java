/*
 * Binds an address item whose MaterialCardView root contains a nested card, an options icon and
 * four TextViews. inflate builds the item and passes it to bind, which looks up each child by id
 * and throws a NullPointerException naming the first absent one. The root is exposed twice: as the
 * private rootView returned by getRoot and as the public cardContainer field.
 */
package net.galtaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import net.galtaro.R;

public final class ItemAddressBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Refers to the same card as rootView and is filled by a cast rather than an id lookup.
   */
  @NonNull
  public final MaterialCardView cardContainer;

  @NonNull
  public final MaterialCardView cardPrimary;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  private ItemAddressBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardContainer, @NonNull MaterialCardView cardPrimary,
      @NonNull TextView detailText, @NonNull TextView footerText, @NonNull AppCompatImageView icon,
      @NonNull TextView subtitleText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.cardContainer = cardContainer;
    this.cardPrimary = cardPrimary;
    this.detailText = detailText;
    this.footerText = footerText;
    this.icon = icon;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached makes root the card itself rather than parent, which bind depends on for
    // its MaterialCardView casts. addView then needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddressBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.cardPrimary;
      MaterialCardView cardPrimary = ViewBindings.findChildViewById(rootView, id);
      if (cardPrimary == null) {
        break missingId;
      }

      // The cast happens before the remaining lookups, so a root that is not a MaterialCardView
      // throws ClassCastException even when the later children exist.
      MaterialCardView cardContainer = (MaterialCardView) rootView;

      // The icon field comes from the img_options id.
      id = R.id.img_options;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Fields pair with ids as detailText to textViewFirst, footerText to textViewSecond and
      // subtitleText to textViewThird; keep this mapping when editing the layout.
      id = R.id.textViewFirst;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.textViewSecond;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.textViewThird;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.itemAddressTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as cardContainer, so both fields hold the same
      // instance.
      return new ItemAddressBinding((MaterialCardView) rootView, cardContainer, cardPrimary,
          detailText, footerText, icon, subtitleText, titleText);
    }
    // For example, if textViewSecond is absent, the message names that id, and textViewThird and
    // itemAddressTitleText are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
