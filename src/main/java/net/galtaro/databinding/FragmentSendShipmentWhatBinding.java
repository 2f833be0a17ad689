/*
 * Binds a FrameLayout-rooted screen with seventeen children: a LoadingButton, a CustomTabLayout,
 * two MaterialCardViews, three TextInputEditText inputs, five TextViews, three icons, a
 * LinearLayout container and a RecyclerView. inflate produces the view tree and forwards it to
 * bind, which resolves the children by id one after another and builds the binding through its
 * private constructor. The lookup order in bind differs from the field and parameter order, so the
 * constructor call has to match each local to its parameter by position. A child that cannot be
 * found ends the lookup and raises a NullPointerException carrying that child's resource name.
 */
package net.galtaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

import net.galtaro.R;
import net.galtaro.view.CustomTabLayout;
import net.galtaro.view.LoadingButton;

public final class FragmentSendShipmentWhatBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LoadingButton button;

  @NonNull
  public final TextView textFifth;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textFourth;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final TextView textThird;

  @NonNull
  public final AppCompatImageView iconSecond;

  @NonNull
  public final AppCompatImageView iconThird;

  @NonNull
  public final CustomTabLayout tabLayout;

  @NonNull
  public final MaterialCardView cardFirst;

  @NonNull
  public final MaterialCardView cardSecond;

  @NonNull
  public final TextInputEditText inputFirst;

  @NonNull
  public final TextInputEditText inputSecond;

  @NonNull
  public final TextInputEditText inputThird;

  @NonNull
  public final AppCompatImageView iconFirst;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Parameters follow the field declaration order, with textFifth right after button, not the
   * order in which bind looks the views up.
   */
  private FragmentSendShipmentWhatBinding(@NonNull FrameLayout rootView,
      @NonNull LoadingButton button, @NonNull TextView textFifth, @NonNull TextView textFirst,
      @NonNull TextView textFourth, @NonNull TextView textSecond, @NonNull TextView textThird,
      @NonNull AppCompatImageView iconSecond, @NonNull AppCompatImageView iconThird,
      @NonNull CustomTabLayout tabLayout, @NonNull MaterialCardView cardFirst,
      @NonNull MaterialCardView cardSecond, @NonNull TextInputEditText inputFirst,
      @NonNull TextInputEditText inputSecond, @NonNull TextInputEditText inputThird,
      @NonNull AppCompatImageView iconFirst, @NonNull LinearLayout container,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.button = button;
    this.textFifth = textFifth;
    this.textFirst = textFirst;
    this.textFourth = textFourth;
    this.textSecond = textSecond;
    this.textThird = textThird;
    this.iconSecond = iconSecond;
    this.iconThird = iconThird;
    this.tabLayout = tabLayout;
    this.cardFirst = cardFirst;
    this.cardSecond = cardSecond;
    this.inputFirst = inputFirst;
    this.inputSecond = inputSecond;
    this.inputThird = inputThird;
    this.iconFirst = iconFirst;
    this.container = container;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSendShipmentWhatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps root equal to the layout's FrameLayout. With attachToParent true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_send_shipment_what, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSendShipmentWhatBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by name.
    int id;
    missingId: {
      // The button is found under sendShipmentWhatButton. The tab layout, container and list also
      // use ids prefixed with sendShipmentWhat, while the cards, inputs, texts and icons use
      // unprefixed ids.
      id = R.id.sendShipmentWhatButton;
      LoadingButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.sendShipmentWhatTabLayout;
      CustomTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.cardFirst;
      MaterialCardView cardFirst = ViewBindings.findChildViewById(rootView, id);
      if (cardFirst == null) {
        break missingId;
      }

      id = R.id.cardSecond;
      MaterialCardView cardSecond = ViewBindings.findChildViewById(rootView, id);
      if (cardSecond == null) {
        break missingId;
      }

      id = R.id.inputFirst;
      TextInputEditText inputFirst = ViewBindings.findChildViewById(rootView, id);
      if (inputFirst == null) {
        break missingId;
      }

      id = R.id.inputSecond;
      TextInputEditText inputSecond = ViewBindings.findChildViewById(rootView, id);
      if (inputSecond == null) {
        break missingId;
      }

      id = R.id.inputThird;
      TextInputEditText inputThird = ViewBindings.findChildViewById(rootView, id);
      if (inputThird == null) {
        break missingId;
      }

      id = R.id.iconFirst;
      AppCompatImageView iconFirst = ViewBindings.findChildViewById(rootView, id);
      if (iconFirst == null) {
        break missingId;
      }

      id = R.id.sendShipmentWhatContainer;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.sendShipmentWhatRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // From here the lookups interleave texts and icons (textFourth, iconSecond, textFifth,
      // iconThird), so the failure that gets reported follows this sequence rather than field
      // order.
      id = R.id.textFirst;
      TextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = R.id.textSecond;
      TextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      id = R.id.textThird;
      TextView textThird = ViewBindings.findChildViewById(rootView, id);
      if (textThird == null) {
        break missingId;
      }

      id = R.id.textFourth;
      TextView textFourth = ViewBindings.findChildViewById(rootView, id);
      if (textFourth == null) {
        break missingId;
      }

      id = R.id.iconSecond;
      AppCompatImageView iconSecond = ViewBindings.findChildViewById(rootView, id);
      if (iconSecond == null) {
        break missingId;
      }

      id = R.id.textFifth;
      TextView textFifth = ViewBindings.findChildViewById(rootView, id);
      if (textFifth == null) {
        break missingId;
      }

      id = R.id.iconThird;
      AppCompatImageView iconThird = ViewBindings.findChildViewById(rootView, id);
      if (iconThird == null) {
        break missingId;
      }

      // This line is reached only after all seventeen lookups succeed. The locals are rearranged
      // into the constructor's parameter order, which starts with button, textFifth and textFirst.
      return new FragmentSendShipmentWhatBinding((FrameLayout) rootView, button, textFifth,
          textFirst, textFourth, textSecond, textThird, iconSecond, iconThird, tabLayout, cardFirst,
          cardSecond, inputFirst, inputSecond, inputThird, iconFirst, container, recyclerView);
    }
    // For example, a layout lacking both inputSecond and iconThird reports only inputSecond,
    // because the break happens at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
