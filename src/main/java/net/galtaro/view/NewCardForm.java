/*
 * Payment-card entry form that reformats its fields as the user types: the card number into groups
 * of four digits, the expiry into two characters and a slash, and the verification number cut to
 * four characters. Each watcher clears the field's input filters while it rewrites the text, then
 * restores them. Each watcher then calls the registered OnCardInfoChangedListener without a null
 * check, so setOnCardInfoChangedListener must be called before those fields change. showErrors
 * recolours fields, moves focus and opens a dialog. Typing in the card number or expiry field
 * resets that field's colours.
 */
package net.galtaro.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputEditText;

import java.util.Set;

import net.galtaro.R;
import net.galtaro.model.CardModel;

public class NewCardForm extends LinearLayout {

    private TextInputEditText cardNumberEditText;
    private TextInputEditText cardholderName;
    private TextInputEditText expiryDate;
    private TextInputEditText cvv;
    /**
     * Refreshed at the end of every card-number afterTextChanged; stays null until that field is
     * first edited.
     */
    private String cardNumber; //acts as caching for the cardnumber without spaces.

    public interface OnCardInfoChangedListener {
        void onCardInfoChanged();
    }

    /**
     * Called by the card-number, expiry and verification watchers, never by the name field.
     */
    private OnCardInfoChangedListener listener;

    public NewCardForm(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initViews(context);
    }

    /**
     * Zero chars mark unused buffer slots and are skipped. A delimiter follows the digit at each
     * index 3, 7 and 11, but never at the buffer's last index. With a 16-slot buffer holding
     * 4111111111111111 the result is "4111 1111 1111 1111". With only 1234 filled it is "1234 ",
     * with a trailing space, because index 3 still qualifies.
     */
    private String groupDigits(char[] digits, int groupLength, char groupDelimiterChar) {
        StringBuilder stringBuilder = new StringBuilder();

        int index = 0;
        for (char digit : digits) {
            if (digit != 0) {
                stringBuilder.append(digit);
                boolean addSpaces = index > 0 //aint the first and last digit
                        && index < digits.length - 1
                        && (index + 1) % groupLength == 0;
                if (addSpaces)
                    stringBuilder.append(groupDelimiterChar);
            }
            index++;
        }
        return stringBuilder.toString();
    }

    /**
     * Copies digits in order and ignores every non-digit; digits beyond capacity are dropped, and
     * unfilled slots stay as char 0. For "4111-1111 22" with capacity 16, the buffer holds ten
     * digits followed by six zero chars.
     */
    private char[] extractDigits(Editable editable, int capacity) {
        char[] extractedChars = new char[capacity];
        int digitIndex = 0;
        for (int textIndex = 0; textIndex < editable.length() && digitIndex < capacity; textIndex++) {
            char c = editable.charAt(textIndex);
            if (Character.isDigit(c)) {
                extractedChars[digitIndex] = c;
                digitIndex++;
            }
        }
        return extractedChars;
    }

    private void initViews(Context context) {
        inflate(context, R.layout.form_new_card, this);

        cardNumberEditText = findViewById(R.id.card_number_edittext);
        cvv = findViewById(R.id.cvv);
        expiryDate = findViewById(R.id.expiry_date);
        cardholderName = findViewById(R.id.name_edittext);

        cardNumberEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Undoes the text and hint colouring that showErrors may have applied to this
                // field.
                cardNumberEditText.setTextColor(ContextCompat.getColor(getContext(), R.color.text_input));
                cardNumberEditText.setHintTextColor(ContextCompat.getColor(getContext(), R.color.hint));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                InputFilter inputFilter[] = editable.getFilters();
                // Clearing the filters keeps them from blocking or altering the replace below; the
                // saved array is put back before the listener call.
                editable.setFilters(new InputFilter[0]);

                int groupLength = 4;
                //Accept only digits with pattern of dddd dddd dddd dddd
                if (!matchesPattern(editable, 25, 5, ' ')) {

                    int digitsCount = 16;

                    // At most 16 digits survive regrouping; extra digits and pasted separators are
                    // discarded.
                    char[] digits = extractDigits(editable, digitsCount);

                    int lastIndex = editable.length();
                    String digitsGrouped = groupDigits(digits, groupLength, ' ');

                    // Replacing the text re-enters afterTextChanged, so the cache update and
                    // listener call below run for the nested pass and again here.
                    editable.replace(0, lastIndex, digitsGrouped);
                }
                // Holds digits only, so "4111 1111 1" is cached as "411111111".
                cardNumber = editable.toString();
                cardNumber = cardNumber.replace(" ", "");
                editable.setFilters(inputFilter);
                listener.onCardInfoChanged();
            }
        });

        expiryDate.addTextChangedListener(new TextWatcher() {

            // Length just before the current change, saved in beforeTextChanged so
            // afterTextChanged can tell deletions from insertions.
            int previousLength;
            boolean deleting;
            // True while this watcher edits the text itself. The nested afterTextChanged that the
            // edit triggers then skips formatting, filter restoring and the listener.
            boolean replacing;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousLength = s.length();
                expiryDate.setTextColor(ContextCompat.getColor(getContext(), R.color.text_input));
                expiryDate.setHintTextColor(ContextCompat.getColor(getContext(), R.color.hint));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                InputFilter inputFilter[] = editable.getFilters();
                editable.setFilters(new InputFilter[0]);

                int length = 5;
                // Caps the text at five characters, e.g. "12/34".
                if (editable.length() > length) {
                    editable.delete(length, editable.length());
                }
                deleting = previousLength > editable.length();

                // Typing the second character, "1" to "12", appends the slash to give "12/".
                // Deleting the slash from "12/" leaves "12"; because the length shrank, the second
                // character is removed too, giving "1".
                if (!replacing && editable.length() <= length - 1) {
                    replacing = true;
                    if (editable.length() == 2) {
                        if (deleting) {
                            editable.replace(1, 2, "");
                        } else {
                            editable.append("/");
                        }
                    }
                    replacing = false;
                }
                // Only the outer call restores the filters it saved and notifies the listener.
                if (!replacing) {
                    editable.setFilters(inputFilter);
                    listener.onCardInfoChanged();
                }
            }
        });

        cvv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The delete re-enters this watcher, so the listener also runs for the trimmed
                // text.
                int digitCount = 4;
                if (s.length() > digitCount) {
                    s.delete(digitCount, s.length());
                }
                listener.onCardInfoChanged();
            }
        });
    }

    /**
     * Text matches when its length is at most digitsCount, the character at each index where i+1
     * is a multiple of chunk (4, 9, 14 and so on) is the delimiter, and every other character is a
     * digit. Empty text matches. With chunk 5, "1234 5678" matches, while "12345" fails at index
     * 4.
     */
    private boolean matchesPattern(Editable editable, int digitsCount, int chunk, char groupDelimiterChar) {
        boolean matches = true;
        matches &= editable.length() <= digitsCount;
        for (int i = 0; i < editable.length(); i++) {

            if (i > 0 && (i + 1) % chunk == 0) {
                matches &= groupDelimiterChar == editable.charAt(i);
            } else {
                matches &= Character.isDigit(editable.charAt(i));
            }
        }
        return matches;
    }

    /**
     * Focus goes to one field only, in priority order: card number, cardholder name, expiry,
     * verification number. INVALID_VERIFICATION_NUMBER or UNSUPPORTED_CARD_TYPE alone moves no
     * focus. The dialog text is the title followed by one string per error present, in the fixed
     * order below, whatever the set's iteration order. Missing-value errors recolour hints and
     * invalid-value errors recolour typed text. INVALID_CARD_NAME changes the hint, and both
     * expiry branches change both.
     */
    public void showErrors(Set errors) {
        int textViewColor = ContextCompat.getColor(getContext(), R.color.error_text);
        int hintTextColor = ContextCompat.getColor(getContext(), R.color.hint_error);


        if (errors.contains(CardModel.Error.MISSING_CARD_NUMBER)
                || errors.contains(CardModel.Error.INVALID_CARD)) {
            getCardNumberEditText().requestFocus();
        } else if (errors.contains(CardModel.Error.MISSING_NAME)
                || errors.contains(CardModel.Error.INVALID_CARD_NAME)) {
            getCardholderName().requestFocus();
        } else if (errors.contains(CardModel.Error.MISSING_EXPIRY_MONTH)
                || errors.contains(CardModel.Error.INVALID_MONTH)
                || errors.contains(CardModel.Error.MISSING_EXPIRY_YEAR)
                || errors.contains(CardModel.Error.INVALID_YEAR)) {
            getExpiryDate().requestFocus();
        } else if (errors.contains(CardModel.Error.MISSING_VERIFICATION_NUMBER)
        ) {
            getCvv().requestFocus();
        }

        StringBuilder errorMessage = new StringBuilder();
        String alertTitle = getContext().getString(R.string.payment_card_errors);
        errorMessage.append(alertTitle);

        boolean containsMissingCardNumberError = errors.contains(CardModel.Error.MISSING_CARD_NUMBER);
        if (containsMissingCardNumberError) {
            errorMessage.append(getContext().getString(R.string.missing_card_number));

            getCardNumberEditText().setHintTextColor(hintTextColor);
        }

        boolean containsMissingNameError = errors.contains(CardModel.Error.MISSING_NAME);
        if (containsMissingNameError) {
            errorMessage.append(getContext().getString(R.string.missing_name));

            getCardholderName().setHintTextColor(hintTextColor);

        }

        boolean containsInvalidCardNameError = errors.contains(CardModel.Error.INVALID_CARD_NAME);
        if (containsInvalidCardNameError) {
            errorMessage.append(getContext().getString(R.string.invalid_msg_name));

            getCardholderName().setHintTextColor(hintTextColor);

        }

        boolean containsCSVError = errors.contains(CardModel.Error.MISSING_VERIFICATION_NUMBER);
        if (containsCSVError) {
            errorMessage.append(getContext().getString(R.string.missing_cvv));

            getCvv().setHintTextColor(hintTextColor);
        }

        boolean containsInvalidCardError = errors.contains(CardModel.Error.INVALID_CARD);
        if (containsInvalidCardError) {
            errorMessage.append(getContext().getString(R.string.invalid_msg_card_number));

            getCardNumberEditText().setTextColor(textViewColor);
        }

        if (errors.contains(CardModel.Error.INVALID_MONTH) || errors.contains(CardModel.Error.INVALID_YEAR)) {
            errorMessage.append(getContext().getString(R.string.invalid_msg_expiry));

            getExpiryDate().setHintTextColor(hintTextColor);
            getExpiryDate().setTextColor(textViewColor);
        }

        if (errors.contains(CardModel.Error.MISSING_EXPIRY_MONTH) || errors.contains(CardModel.Error.MISSING_EXPIRY_YEAR)) {
            errorMessage.append(getContext().getString(R.string.missing_expiry_date));

            getExpiryDate().setHintTextColor(hintTextColor);
            getExpiryDate().setTextColor(textViewColor);

        }

        boolean invalidCVVError = errors.contains(CardModel.Error.INVALID_VERIFICATION_NUMBER);
        if (invalidCVVError) {
            errorMessage.append(getContext().getString(R.string.invalid_msg_cvv));

            getCvv().setTextColor(textViewColor);
        }

        boolean unsupportedCardTypeError = errors.contains(CardModel.Error.UNSUPPORTED_CARD_TYPE);
        if (unsupportedCardTypeError) {
            errorMessage.append(getContext().getString(R.string.unsupported_card_type));

            getCardNumberEditText().setTextColor(textViewColor);
        }
        SpannableString spannableString = new SpannableString(errorMessage.toString());
        StyleSpan boldStyleSpan = new StyleSpan(Typeface.BOLD);
        spannableString.setSpan(boldStyleSpan, 0, alertTitle.length(), 0);
        GaltaroDialog.showMessageDialog(getContext(), spannableString);

    }

    /**
     * Covers only the three fields whose text showErrors may recolour; the name field's text
     * colour is never changed there.
     */
    public void resetTextColors() {
        int defaultTextViewTextColor = ContextCompat.getColor(getContext(), R.color.text_input);
        getCardNumberEditText().setTextColor(defaultTextViewTextColor);
        getExpiryDate().setTextColor(defaultTextViewTextColor);
        getCvv().setTextColor(defaultTextViewTextColor);
    }

    public void resetHintColors() {
        int defaultHintTextColor = ContextCompat.getColor(getContext(), R.color.hint);

        getCardNumberEditText().setHintTextColor(defaultHintTextColor);
        getCardholderName().setHintTextColor(defaultHintTextColor);
        getExpiryDate().setHintTextColor(defaultHintTextColor);
        getCvv().setHintTextColor(defaultHintTextColor);
    }

    /**
     * Digits only, e.g. "4111111111111111".
     */
    public String getCardNumber() {
        return cardNumber;
    }

    public TextInputEditText getCardNumberEditText() {
        return cardNumberEditText;
    }

    public TextInputEditText getCardholderName() {
        return cardholderName;
    }

    public TextInputEditText getCvv() {
        return cvv;
    }

    public TextInputEditText getExpiryDate() {
        return expiryDate;
    }

    /**
     * Checks that the card number, expiry and verification fields are non-empty; the cardholder
     * name, format and length are not checked.
     */
    public boolean isFilled() {
        boolean cardNumberIsFilled = !cardNumberEditText.getText().toString().equals("");
        boolean expiryDateIsFilled = !expiryDate.getText().toString().equals("");
        boolean cvvIsFilled = !cvv.getText().toString().equals("");
        return cardNumberIsFilled && expiryDateIsFilled && cvvIsFilled;
    }

    public void setOnCardInfoChangedListener(OnCardInfoChangedListener newListener) {
        listener = newListener;
    }

    /**
     * Puts every field back to its default text and hint colours, undoing showErrors.
     */
    public void clearErrors() {
        resetTextColors();
        resetHintColors();
    }

    /**
     * Closes the soft keyboard opened for any field of the form.
     */
    public void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        View focused = findFocus();
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(focused != null ? focused.getWindowToken() : getWindowToken(), 0);
        }
    }
}
