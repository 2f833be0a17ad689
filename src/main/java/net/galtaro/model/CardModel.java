/*
 * Holds raw card-entry strings and checks them on demand. The constructor stores the five inputs
 * and, for a non-empty number, asks PaymentsHelper for a payment option id, adding
 * UNSUPPORTED_CARD_TYPE if that lookup throws. getErrors runs the field checks against the current
 * date and adds failures to the same errors set, so constructor and field errors come back
 * together. equals and hashCode compare only the five input strings; type and errors take no part.
 */
package net.galtaro.model;

import java.io.Serializable;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.galtaro.helpers.PaymentsHelper;

import org.apache.commons.validator.routines.CreditCardValidator;

public class CardModel implements Serializable {
    /**
     * Largest allowed forward gap, in years, from the current two-digit year to the expiry year
     * after wrap-around.
     */
    private static final int CARD_YEARS_RANGE = 25;
    /**
     * Shared by the constructor and getErrors. Entries are only ever added, so an error found once
     * is still present on later calls, and the Set keeps repeated checks from adding duplicates.
     */
    private final Set<Error> errors = new HashSet<Error>();
    private final String cardNumber;
    private final String nameOnCard;
    private final String expiryMonth;
    private final String expiryYear;
    private final String cardVerificationNumber;
    /**
     * Stays 0 when the number is null or empty, or when the lookup throws.
     */
    private int type;
    private String firstSixDigits;
    private String expiry;

    public CardModel(String cardNumber, String nameOnCard, String expiryMonth, String expiryYear, String cardVerificationNumber, List<PaymentOptionModel> paymentOptions) {
        this.cardNumber = cardNumber;
        this.nameOnCard = nameOnCard;
        this.expiryMonth = expiryMonth;
        this.expiryYear = expiryYear;
        this.cardVerificationNumber = cardVerificationNumber;
        if (cardNumber != null && !cardNumber.equals("")) {
            try {
                type = PaymentsHelper.getPaymentOptionId(paymentOptions, cardNumber);
            } catch (PaymentsHelper.UnsupportedCardTypeException e) {
                errors.add(Error.UNSUPPORTED_CARD_TYPE);
            }
        }
    }

    private boolean isCardNumberValid(String cardNumber) {
        // A new validator is built on each call with the option flags 31L, and the whole number
        // check is left to the library.
        CreditCardValidator creditCardValidator = new CreditCardValidator(31L);
        return creditCardValidator.isValid(cardNumber);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CardModel cardModel = (CardModel) o;

        if (cardNumber != null ? !cardNumber.equals(cardModel.cardNumber) : cardModel.cardNumber != null)
            return false;
        if (nameOnCard != null ? !nameOnCard.equals(cardModel.nameOnCard) : cardModel.nameOnCard != null)
            return false;
        if (expiryMonth != null ? !expiryMonth.equals(cardModel.expiryMonth) : cardModel.expiryMonth != null)
            return false;
        if (expiryYear != null ? !expiryYear.equals(cardModel.expiryYear) : cardModel.expiryYear != null)
            return false;
        return !(cardVerificationNumber != null ? !cardVerificationNumber.equals(cardModel.cardVerificationNumber) : cardModel.cardVerificationNumber != null);

    }

    /**
     * Needs every input string non-null, since each is read with isEmpty, and needs a non-empty
     * month or year to be numeric, or parseInt throws NumberFormatException. Returns the live
     * errors set, not a copy.
     */
    public Set<Error> getErrors() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so adding 1 gives the same 1-12 range as the entered
        // month.
        int currentMonth = calendar.get(Calendar.MONTH) + 1;
        int currentYear = calendar.get(Calendar.YEAR);
        if (cardNumber.isEmpty()) {
            errors.add(Error.MISSING_CARD_NUMBER);
        } else if (!isCardNumberValid(cardNumber)) {
            errors.add(Error.INVALID_CARD);
        }
        if (nameOnCard.isEmpty()) {
            errors.add(Error.MISSING_NAME);
        } else {
            // matches() needs the whole name to be 2 to 26 characters from ASCII letters, hyphen,
            // apostrophe and space; a digit or a 27th character gives INVALID_CARD_NAME.
            Pattern pattern = Pattern.compile("(?<! )[-a-zA-Z' ]{2,26}");
            Matcher matcher = pattern.matcher(nameOnCard);
            if (!matcher.matches()) {
                errors.add(Error.INVALID_CARD_NAME);
            }
        }
        if (cardVerificationNumber.isEmpty()) {
            errors.add(Error.MISSING_VERIFICATION_NUMBER);
        } else if (cardVerificationNumber.length() < 3) {
            errors.add(Error.INVALID_VERIFICATION_NUMBER);
        }
        if (expiryMonth.isEmpty()) {
            errors.add(Error.MISSING_EXPIRY_MONTH);
        } else {
            int month = Integer.parseInt(expiryMonth);
            if (month < 1 || month > 12) {
                errors.add(Error.INVALID_MONTH);
            }
        }
        // Must run before both year checks below, which compare this value with the two-digit
        // entered year.
        currentYear = currentYear % 100;
        if (expiryYear.isEmpty()) {
            errors.add(Error.MISSING_EXPIRY_YEAR);
        } else {
            // The +100 and %100 measure the gap forward with wrap-around: with a current year of
            // 90, "05" gives (5-90+100)%100 = 15 and passes, while "85" gives 95, above
            // CARD_YEARS_RANGE.
            int year = (Integer.parseInt(expiryYear) - currentYear + 100) % 100;
            if (year > CARD_YEARS_RANGE) {
                errors.add(Error.INVALID_YEAR);
            }
        }
        if (!expiryMonth.isEmpty() && !expiryYear.isEmpty()) {
            // A month already past in the current year also adds INVALID_MONTH: with currentMonth
            // 6 and month "05" in the current year, 5 < 6 adds it.
            if (Integer.parseInt(expiryYear) == currentYear && Integer.parseInt(expiryMonth) < currentMonth) {
                errors.add(Error.INVALID_MONTH);
            }
        }
        return errors;
    }

    @Override
    public int hashCode() {
        int result = cardNumber != null ? cardNumber.hashCode() : 0;
        result = 31 * result + (nameOnCard != null ? nameOnCard.hashCode() : 0);
        result = 31 * result + (expiryMonth != null ? expiryMonth.hashCode() : 0);
        result = 31 * result + (expiryYear != null ? expiryYear.hashCode() : 0);
        result = 31 * result + (cardVerificationNumber != null ? cardVerificationNumber.hashCode() : 0);
        return result;
    }

    public String getCardBin() {
        // Throws StringIndexOutOfBoundsException for a number shorter than nine characters;
        // getFirstSixDigits does the same below six.
        return cardNumber.substring(0, 9);
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getCardVerificationNumber() {
        return cardVerificationNumber;
    }

    public String getExpiry() {
        // Joins the strings with no padding or separator: "07" and "29" give "0729", but "7" and
        // "29" give "729".
        return expiryMonth + expiryYear;
    }

    public String getFirstSixDigits() {
        return cardNumber.substring(0, 6);
    }

    public String getName() {
        return nameOnCard;
    }

    public int getType() {
        return type;
    }

    @Override
    public String toString() {
        return "CardModel{" +
                "cardNumber='" + cardNumber + '\'' +
                ", nameOnCard='" + nameOnCard + '\'' +
                ", expiryMonth='" + expiryMonth + '\'' +
                ", expiryYear='" + expiryYear + '\'' +
                ", cardVerificationNumber='" + cardVerificationNumber + '\'' +
                '}';
    }

    /**
     * INVALID_MONTH covers both a month outside 1-12 and a month already past in the current year.
     */
    public static enum Error {
        INVALID_CARD,
        MISSING_CARD_NUMBER,
        MISSING_NAME,
        MISSING_EXPIRY_MONTH,
        MISSING_EXPIRY_YEAR,
        MISSING_VERIFICATION_NUMBER,
        INVALID_MONTH,
        INVALID_YEAR,
        UNSUPPORTED_CARD_TYPE,
        INVALID_VERIFICATION_NUMBER,
        INVALID_CARD_NAME,
    }
}
