/*
 * Gives typed access to the dialog_bottom_available_services layout, whose root is a
 * MaterialCardView holding a LoadingButton, two cards, a search field, two LinearLayouts, two
 * RecyclerViews, a progress bar and three titles. The one inflate method ends in bind, which finds
 * twelve children by id in a fixed order and builds the binding only when all exist. The first
 * absent id stops the search and is named in the thrown NullPointerException.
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

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

import net.galtaro.R;
import net.galtaro.view.LoadingButton;

public final class DialogBottomAvailableServicesBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * confirmButton uses the app's own LoadingButton view rather than a platform button.
   */
  @NonNull
  public final LoadingButton confirmButton;

  @NonNull
  public final MaterialCardView firstCard;

  @NonNull
  public final MaterialCardView secondCard;

  @NonNull
  public final TextInputEditText searchInput;

  /**
   * layout1 and layout2 are bound to the ids services_layout_1 and services_layout_2, not to ids
   * matching the field names.
   */
  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final LinearLayout layout2;

  /**
   * ContentLoadingProgressBar is the androidx bar that waits a short delay before showing and
   * stays up a minimum time once shown, to avoid flicker.
   */
  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerview1;

  @NonNull
  public final RecyclerView recyclerview2;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  @NonNull
  public final TextView title3;

  private DialogBottomAvailableServicesBinding(@NonNull MaterialCardView rootView,
      @NonNull LoadingButton confirmButton, @NonNull MaterialCardView firstCard,
      @NonNull MaterialCardView secondCard, @NonNull TextInputEditText searchInput,
      @NonNull LinearLayout layout1, @NonNull LinearLayout layout2,
      @NonNull ContentLoadingProgressBar progressBar, @NonNull RecyclerView recyclerview1,
      @NonNull RecyclerView recyclerview2, @NonNull TextView title1, @NonNull TextView title2,
      @NonNull TextView title3) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.firstCard = firstCard;
    this.secondCard = secondCard;
    this.searchInput = searchInput;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.progressBar = progressBar;
    this.recyclerview1 = recyclerview1;
    this.recyclerview2 = recyclerview2;
    this.title1 = title1;
    this.title2 = title2;
    this.title3 = title3;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomAvailableServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root gets LayoutParams from it; attaching happens by hand
    // next, and needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.dialog_bottom_available_services, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomAvailableServicesBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be named in the error.
    int id;
    // Any lookup that returns null breaks out of this labelled block, skipping the return and
    // landing on the throw.
    missingId: {
      id = R.id.confirm_button;
      LoadingButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.first_card;
      MaterialCardView firstCard = ViewBindings.findChildViewById(rootView, id);
      if (firstCard == null) {
        break missingId;
      }

      id = R.id.second_card;
      MaterialCardView secondCard = ViewBindings.findChildViewById(rootView, id);
      if (secondCard == null) {
        break missingId;
      }

      id = R.id.search_input;
      TextInputEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.services_layout_1;
      LinearLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.services_layout_2;
      LinearLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // If every view up to progress_bar is found but recyclerview_2 is not, id is left at
      // recyclerview_2 and the titles are never looked up.
      id = R.id.recyclerview_1;
      RecyclerView recyclerview1 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview1 == null) {
        break missingId;
      }

      id = R.id.recyclerview_2;
      RecyclerView recyclerview2 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview2 == null) {
        break missingId;
      }

      id = R.id.title_1;
      TextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title_2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.title_3;
      TextView title3 = ViewBindings.findChildViewById(rootView, id);
      if (title3 == null) {
        break missingId;
      }

      // The passed view must itself be a MaterialCardView; a different root throws
      // ClassCastException even though all twelve children were found.
      return new DialogBottomAvailableServicesBinding((MaterialCardView) rootView, confirmButton,
          firstCard, secondCard, searchInput, layout1, layout2, progressBar, recyclerview1,
          recyclerview2, title1, title2, title3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the full resource name, such as
    // <package>:id/title_3.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
