/*
 * Binds the views of the R.layout.fragment_address_book_form layout, rooted at a NestedScrollView,
 * to typed public fields: a loading button, a plain button, a checkbox, six cards, nine text
 * inputs, two images, seven linear layouts and nine text views. inflate inflates the layout and
 * passes its root to bind. bind runs thirty-six id lookups in a fixed order, casts the root
 * partway through, and constructs the binding only when every lookup found a view. The first
 * failing lookup ends bind with a NullPointerException naming its id, and the private constructor
 * means every instance comes from bind with all fields non-null.
 */
package net.galtaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;

import net.galtaro.R;
import net.galtaro.view.LoadingButton;

public final class FragmentAddressBookFormBinding implements ViewBinding {
  /**
   * The same object as scrollView: bind casts the root once and passes that one reference for
   * both.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final MaterialCheckBox checkBox;

  @NonNull
  public final MaterialCardView cardFive;

  @NonNull
  public final MaterialCardView cardFour;

  @NonNull
  public final MaterialCardView cardOne;

  @NonNull
  public final MaterialCardView cardSix;

  @NonNull
  public final MaterialCardView cardThree;

  @NonNull
  public final MaterialCardView cardTwo;

  @NonNull
  public final AppCompatImageView imageOne;

  @NonNull
  public final AppCompatImageView imageTwo;

  @NonNull
  public final TextInputEditText inputEight;

  @NonNull
  public final TextInputEditText inputFive;

  @NonNull
  public final TextInputEditText inputFour;

  @NonNull
  public final TextInputEditText inputNine;

  @NonNull
  public final TextInputEditText inputOne;

  @NonNull
  public final TextInputEditText inputSeven;

  @NonNull
  public final TextInputEditText inputSix;

  @NonNull
  public final TextInputEditText inputThree;

  @NonNull
  public final TextInputEditText inputTwo;

  @NonNull
  public final LinearLayout layoutFive;

  @NonNull
  public final LinearLayout layoutFour;

  @NonNull
  public final LinearLayout layoutOne;

  @NonNull
  public final LinearLayout layoutSeven;

  @NonNull
  public final LinearLayout layoutSix;

  @NonNull
  public final LinearLayout layoutThree;

  @NonNull
  public final LinearLayout layoutTwo;

  /**
   * LoadingButton is the app's own view type from net.galtaro.view. It is bound from
   * R.id.calculateButton, the first id bind looks up, so a layout without it fails before any
   * other view is checked.
   */
  @NonNull
  public final LoadingButton loadingButton;

  /**
   * Not found by id; it is the root view itself, so scrollView and getRoot() return the same
   * NestedScrollView.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView textEight;

  @NonNull
  public final TextView textFive;

  @NonNull
  public final TextView textFour;

  @NonNull
  public final TextView textNine;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textSeven;

  @NonNull
  public final TextView textSix;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView textTwo;

  /**
   * Takes thirty-eight views in bind's lookup order, with scrollView placed after the layouts
   * because that is where bind casts the root. rootView and scrollView receive the same reference.
   */
  private FragmentAddressBookFormBinding(@NonNull NestedScrollView rootView,
      @NonNull LoadingButton loadingButton, @NonNull Button button,
      @NonNull MaterialCheckBox checkBox, @NonNull MaterialCardView cardOne,
      @NonNull MaterialCardView cardTwo, @NonNull MaterialCardView cardThree,
      @NonNull MaterialCardView cardFour, @NonNull MaterialCardView cardFive,
      @NonNull MaterialCardView cardSix, @NonNull TextInputEditText inputOne,
      @NonNull TextInputEditText inputTwo, @NonNull TextInputEditText inputThree,
      @NonNull TextInputEditText inputFour, @NonNull TextInputEditText inputFive,
      @NonNull TextInputEditText inputSix, @NonNull TextInputEditText inputSeven,
      @NonNull TextInputEditText inputEight, @NonNull TextInputEditText inputNine,
      @NonNull AppCompatImageView imageOne, @NonNull AppCompatImageView imageTwo,
      @NonNull LinearLayout layoutOne, @NonNull LinearLayout layoutTwo,
      @NonNull LinearLayout layoutThree, @NonNull LinearLayout layoutFour,
      @NonNull LinearLayout layoutFive, @NonNull LinearLayout layoutSix,
      @NonNull LinearLayout layoutSeven, @NonNull NestedScrollView scrollView,
      @NonNull TextView textOne, @NonNull TextView textTwo, @NonNull TextView textThree,
      @NonNull TextView textFour, @NonNull TextView textFive, @NonNull TextView textSix,
      @NonNull TextView textSeven, @NonNull TextView textEight, @NonNull TextView textNine) {
    // The constructor does no checks of its own and relies on bind to pass only non-null views.
    this.rootView = rootView;
    this.loadingButton = loadingButton;
    this.button = button;
    this.checkBox = checkBox;
    this.cardOne = cardOne;
    this.cardTwo = cardTwo;
    this.cardThree = cardThree;
    this.cardFour = cardFour;
    this.cardFive = cardFive;
    this.cardSix = cardSix;
    this.inputOne = inputOne;
    this.inputTwo = inputTwo;
    this.inputThree = inputThree;
    this.inputFour = inputFour;
    this.inputFive = inputFive;
    this.inputSix = inputSix;
    this.inputSeven = inputSeven;
    this.inputEight = inputEight;
    this.inputNine = inputNine;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.layoutOne = layoutOne;
    this.layoutTwo = layoutTwo;
    this.layoutThree = layoutThree;
    this.layoutFour = layoutFour;
    this.layoutFive = layoutFive;
    this.layoutSix = layoutSix;
    this.layoutSeven = layoutSeven;
    this.scrollView = scrollView;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textFive = textFive;
    this.textSix = textSix;
    this.textSeven = textSeven;
    this.textEight = textEight;
    this.textNine = textNine;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToParent false and adds the view to parent only afterwards, so bind gets
   * the layout's own root rather than parent. Setting attachToParent to true with a null parent
   * throws NullPointerException at addView.
   */
  @NonNull
  public static FragmentAddressBookFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_address_book_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose hierarchy holds all thirty-six ids and whose root is a
   * NestedScrollView. For a view not built from this layout, the first absent id ends it with
   * NullPointerException.
   */
  @NonNull
  public static FragmentAddressBookFormBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up; after a break it still holds the failing id, which the code
    // after the block turns into a resource name.
    int id;
    missingId: {
      // The order matters for which missing view gets reported: lookups stop at the first null, so
      // a layout lacking several views reports only the earliest one in this sequence.
      id = R.id.calculateButton;
      LoadingButton loadingButton = ViewBindings.findChildViewById(rootView, id);
      if (loadingButton == null) {
        break missingId;
      }

      id = R.id.addressBookFormButton;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.addressBookFormCheckBox;
      MaterialCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      // cardOne uses R.id.addressBookCardView, the same id that FragmentAddressBookBinding binds
      // as its cardView; each binding searches only under its own root, so the two do not collide.
      id = R.id.addressBookCardView;
      MaterialCardView cardOne = ViewBindings.findChildViewById(rootView, id);
      if (cardOne == null) {
        break missingId;
      }

      // cardTwo is bound from R.id.cardFirst, so a missing-view message for it names cardFirst
      // rather than cardTwo.
      id = R.id.cardFirst;
      MaterialCardView cardTwo = ViewBindings.findChildViewById(rootView, id);
      if (cardTwo == null) {
        break missingId;
      }

      id = R.id.addressBookFormCardThree;
      MaterialCardView cardThree = ViewBindings.findChildViewById(rootView, id);
      if (cardThree == null) {
        break missingId;
      }

      id = R.id.addressBookFormCardFour;
      MaterialCardView cardFour = ViewBindings.findChildViewById(rootView, id);
      if (cardFour == null) {
        break missingId;
      }

      id = R.id.cardFive;
      MaterialCardView cardFive = ViewBindings.findChildViewById(rootView, id);
      if (cardFive == null) {
        break missingId;
      }

      id = R.id.cardSix;
      MaterialCardView cardSix = ViewBindings.findChildViewById(rootView, id);
      if (cardSix == null) {
        break missingId;
      }

      id = R.id.addressBookFormInputOne;
      TextInputEditText inputOne = ViewBindings.findChildViewById(rootView, id);
      if (inputOne == null) {
        break missingId;
      }

      id = R.id.addressBookFormInputTwo;
      TextInputEditText inputTwo = ViewBindings.findChildViewById(rootView, id);
      if (inputTwo == null) {
        break missingId;
      }

      // inputThree is bound from R.id.passwordInput; if it is absent, the message names
      // passwordInput, not inputThree.
      id = R.id.passwordInput;
      TextInputEditText inputThree = ViewBindings.findChildViewById(rootView, id);
      if (inputThree == null) {
        break missingId;
      }

      id = R.id.inputFour;
      TextInputEditText inputFour = ViewBindings.findChildViewById(rootView, id);
      if (inputFour == null) {
        break missingId;
      }

      id = R.id.inputFive;
      TextInputEditText inputFive = ViewBindings.findChildViewById(rootView, id);
      if (inputFive == null) {
        break missingId;
      }

      id = R.id.inputSix;
      TextInputEditText inputSix = ViewBindings.findChildViewById(rootView, id);
      if (inputSix == null) {
        break missingId;
      }

      id = R.id.inputSeven;
      TextInputEditText inputSeven = ViewBindings.findChildViewById(rootView, id);
      if (inputSeven == null) {
        break missingId;
      }

      id = R.id.inputEight;
      TextInputEditText inputEight = ViewBindings.findChildViewById(rootView, id);
      if (inputEight == null) {
        break missingId;
      }

      id = R.id.inputNine;
      TextInputEditText inputNine = ViewBindings.findChildViewById(rootView, id);
      if (inputNine == null) {
        break missingId;
      }

      id = R.id.addressBookFormImageOne;
      AppCompatImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = R.id.addressBookFormImageTwo;
      AppCompatImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      // layoutOne uses R.id.addressBookLayoutTwo and layoutTwo uses R.id.addNewCardFirstContainer.
      // The field names and id names do not line up, so trace a reported id through these lookups
      // to find which field it feeds.
      id = R.id.addressBookLayoutTwo;
      LinearLayout layoutOne = ViewBindings.findChildViewById(rootView, id);
      if (layoutOne == null) {
        break missingId;
      }

      id = R.id.addNewCardFirstContainer;
      LinearLayout layoutTwo = ViewBindings.findChildViewById(rootView, id);
      if (layoutTwo == null) {
        break missingId;
      }

      id = R.id.addressBookFormLayoutThree;
      LinearLayout layoutThree = ViewBindings.findChildViewById(rootView, id);
      if (layoutThree == null) {
        break missingId;
      }

      id = R.id.addressBookFormLayoutFour;
      LinearLayout layoutFour = ViewBindings.findChildViewById(rootView, id);
      if (layoutFour == null) {
        break missingId;
      }

      id = R.id.layoutFive;
      LinearLayout layoutFive = ViewBindings.findChildViewById(rootView, id);
      if (layoutFive == null) {
        break missingId;
      }

      id = R.id.layoutSix;
      LinearLayout layoutSix = ViewBindings.findChildViewById(rootView, id);
      if (layoutSix == null) {
        break missingId;
      }

      id = R.id.layoutSeven;
      LinearLayout layoutSeven = ViewBindings.findChildViewById(rootView, id);
      if (layoutSeven == null) {
        break missingId;
      }

      // The root is cast here, after twenty-seven lookups and before the text views. If the root
      // is not a NestedScrollView, ClassCastException is thrown even when every view exists, but a
      // view missing earlier in the sequence is reported first instead.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      // textOne is found by R.id.addNewCardTitleText, textFive by R.id.tvVerifyEmail and textSeven
      // by R.id.errorText; the other six text views use ids that contain the field's own name.
      id = R.id.addNewCardTitleText;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.addressBookFormTextTwo;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.addressBookFormTextThree;
      TextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = R.id.addressBookFormTextFour;
      TextView textFour = ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      id = R.id.tvVerifyEmail;
      TextView textFive = ViewBindings.findChildViewById(rootView, id);
      if (textFive == null) {
        break missingId;
      }

      id = R.id.textSix;
      TextView textSix = ViewBindings.findChildViewById(rootView, id);
      if (textSix == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView textSeven = ViewBindings.findChildViewById(rootView, id);
      if (textSeven == null) {
        break missingId;
      }

      id = R.id.textEight;
      TextView textEight = ViewBindings.findChildViewById(rootView, id);
      if (textEight == null) {
        break missingId;
      }

      id = R.id.textNine;
      TextView textNine = ViewBindings.findChildViewById(rootView, id);
      if (textNine == null) {
        break missingId;
      }

      // Reached only after all thirty-six lookups succeeded and the cast passed; scrollView is
      // passed twice, once as the root and once as the scrollView field.
      return new FragmentAddressBookFormBinding(scrollView, loadingButton, button, checkBox,
          cardOne, cardTwo, cardThree, cardFour, cardFive, cardSix, inputOne, inputTwo, inputThree,
          inputFour, inputFive, inputSix, inputSeven, inputEight, inputNine, imageOne, imageTwo,
          layoutOne, layoutTwo, layoutThree, layoutFour, layoutFive, layoutSix, layoutSeven,
          scrollView, textOne, textTwo, textThree, textFour, textFive, textSix, textSeven,
          textEight, textNine);
    }
    // Example: if only inputFive is missing, id is R.id.inputFive here. The lookups before it
    // succeeded and none after it ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
