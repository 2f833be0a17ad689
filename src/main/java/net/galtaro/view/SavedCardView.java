/*
 * Card that shows a saved payment card: a brand icon, an "ending with" number line, an expiry
 * date, and a clickable action container. The constructor inflates nothing, so ensureViews looks
 * up the children lazily; the layout must already contain them when bind or setSavedCard runs.
 * setSavedCard wires the click handler, and bind stores the listener afterwards. The handler reads
 * the listener field only when a click happens, so whichever listener is stored at that moment
 * receives the card.
 */
package net.galtaro.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import net.galtaro.R;
import net.galtaro.model.ExistingCardModel;

public class SavedCardView extends CardView {

    /**
     * Read at click time, so it can be replaced without rewiring the action container.
     */
    @Nullable
    private OnSavedCardClickListener clickListener;

    @Nullable
    private TextView expiryText;

    @Nullable
    private TextView numberText;

    @Nullable
    private AppCompatImageView cardIcon;

    @Nullable
    private LinearLayout actionContainer;

    public interface OnSavedCardClickListener {
        void onCardClick(View view, ExistingCardModel card);
    }

    public SavedCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Looks up only fields that are still null, so repeated calls do at most one lookup per child
     * that has been found. A child missing from the layout stays null and is searched for again on
     * each call.
     */
    private void ensureViews() {
        if (cardIcon == null) {
            cardIcon = findViewById(R.id.cardIcon);
        }
        if (numberText == null) {
            numberText = findViewById(R.id.numberText);
        }
        if (expiryText == null) {
            expiryText = findViewById(R.id.expiryText);
        }
        if (actionContainer == null) {
            actionContainer = findViewById(R.id.action_container);
        }
    }

    public void bind(ExistingCardModel card, OnSavedCardClickListener listener) {
        ensureViews();

        setSavedCard(card);
        this.clickListener = listener;
    }

    public void setSavedCard(ExistingCardModel card) {
        ensureViews();

        String expiryDate = card.getExpiryDate();
        String expiryDateWithSlash;
        // Splits after the first two characters, for example "1226" becomes "12/26". An empty
        // value leaves the previous expiry text in place, and a one-character value makes
        // substring throw StringIndexOutOfBoundsException.
        if (!expiryDate.isEmpty()) {
            expiryDateWithSlash = expiryDate.substring(0, 2)
                    + "/"
                    + expiryDate.substring(2, expiryDate.length());
            expiryText.setText(expiryDateWithSlash);
        }

        int imageDrawable;
        String cardNumber;

        // Type ids 1 and 2 each get their own icon plus the "ending with" format string. Any other
        // id gets the ic_visa icon and an empty format, so the number line ends up empty.
        switch (card.getTypeId()) {
            case 1:
                imageDrawable = R.drawable.ic_visa;
                cardNumber = getContext().getString(R.string.edfrag_ending_with);
                break;
            case 2:
                imageDrawable = R.drawable.ic_mc;
                cardNumber = getContext().getString(R.string.edfrag_ending_with);
                break;
            default:
                cardNumber = "";
                imageDrawable = R.drawable.ic_visa;
                break;
        }

        // Fills the last four digits into the format string; with the empty format the result is
        // "", and String.format ignores the unused argument.
        String result = String.format(cardNumber, card.getLastFourDigits());
        numberText.setText(result);

        cardIcon.setImageDrawable(AppCompatResources.getDrawable(getContext(), imageDrawable));
        // The lambda captures this card, so a later setSavedCard replaces the handler with one for
        // the new card.
        actionContainer.setOnClickListener(v -> dispatchClick(card, v));

    }

    private void dispatchClick(ExistingCardModel card, View v) {
        // With no listener set, clicks do nothing.
        if (clickListener != null) {
            clickListener.onCardClick(v, card);
        }
    }


}
