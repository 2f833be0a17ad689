/*
 * Binds the views of the R.layout.fragment_address_book layout, rooted at a LinearLayout, to typed
 * fields: three nested LinearLayouts, a card, a text input, an image and a RecyclerView. inflate
 * inflates the layout and passes its root to bind. bind looks up each of the seven views by id in
 * order and constructs the binding only when all are found; otherwise it throws
 * NullPointerException with the name of the first missing id. The private constructor leaves bind
 * as the only source of instances.
 */
package net.galtaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

import net.galtaro.R;

public final class FragmentAddressBookBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final TextInputEditText inputText;

  @NonNull
  public final LinearLayout layoutOne;

  @NonNull
  public final LinearLayout layoutThree;

  @NonNull
  public final LinearLayout layoutTwo;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Arguments arrive in bind's lookup order and have all been checked for null already.
   */
  private FragmentAddressBookBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutOne, @NonNull MaterialCardView cardView,
      @NonNull TextInputEditText inputText, @NonNull AppCompatImageView imageView,
      @NonNull LinearLayout layoutTwo, @NonNull LinearLayout layoutThree,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.layoutOne = layoutOne;
    this.cardView = cardView;
    this.inputText = inputText;
    this.imageView = imageView;
    this.layoutTwo = layoutTwo;
    this.layoutThree = layoutThree;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating with attachToParent false and then calling addView keeps the inflated view, not
   * parent, as the root handed to bind. With attachToParent true, parent must not be null.
   */
  @NonNull
  public static FragmentAddressBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_address_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddressBookBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // layoutOne comes from R.id.list_container and layoutThree from
      // R.id.cardManagementSecondContainer. Because the field names do not match the ids, a
      // missing-view message names the id, not the field.
      id = R.id.list_container;
      LinearLayout layoutOne = ViewBindings.findChildViewById(rootView, id);
      if (layoutOne == null) {
        break missingId;
      }

      id = R.id.addressBookCardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.inputText;
      TextInputEditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = R.id.addressBookImageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.addressBookLayoutTwo;
      LinearLayout layoutTwo = ViewBindings.findChildViewById(rootView, id);
      if (layoutTwo == null) {
        break missingId;
      }

      id = R.id.cardManagementSecondContainer;
      LinearLayout layoutThree = ViewBindings.findChildViewById(rootView, id);
      if (layoutThree == null) {
        break missingId;
      }

      id = R.id.addressBookRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only after all seven lookups returned views; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new FragmentAddressBookBinding((LinearLayout) rootView, layoutOne, cardView, inputText,
          imageView, layoutTwo, layoutThree, recyclerView);
    }
    // Example: if only recyclerView is missing, the six earlier lookups pass and the message names
    // R.id.addressBookRecyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
