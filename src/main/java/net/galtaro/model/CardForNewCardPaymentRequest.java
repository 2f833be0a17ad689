/*
 * Holds a card entered for a payment: its type, number, holder name, security code, expiry and
 * whether to keep it in the wallet. Helper getters cut slices from the number and the expiry, such
 * as the six-digit prefix that CardDetailsForPaymentSummaryRequest copies. equals and hashCode
 * cover all six fields.
 */
package net.galtaro.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CardForNewCardPaymentRequest implements Serializable {
    private int type;
    private String cardNumber;
    private String holderName;
    private String csc;
    private String expiryDate;
    /**
     * The field is named saveCard but is written under the JSON key saveInWallet, so renaming the
     * field leaves the key unchanged.
     */
    @SerializedName("saveInWallet")
    private boolean saveCard;

    public CardForNewCardPaymentRequest(int type, String cardNumber, String holderName, String csc, String expiryDate, boolean saveCard) {
        this.type = type;
        this.cardNumber = cardNumber;
        this.holderName = holderName;
        this.csc = csc;
        this.expiryDate = expiryDate;
        this.saveCard = saveCard;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (object == null || getClass() != object.getClass()) return false;

        CardForNewCardPaymentRequest request = (CardForNewCardPaymentRequest) object;

        if (type != request.type) return false;
        if (saveCard != request.saveCard) return false;
        if (cardNumber != null ? !cardNumber.equals(request.cardNumber) : request.cardNumber != null)
            return false;
        if (holderName != null ? !holderName.equals(request.holderName) : request.holderName != null)
            return false;
        if (csc != null ? !csc.equals(request.csc) : request.csc != null) return false;
        return expiryDate != null ? expiryDate.equals(request.expiryDate) : request.expiryDate == null;
    }

    /**
     * Combines the same six fields as equals using the usual multiply-by-31 step, so equal
     * requests always hash alike.
     */
    @Override
    public int hashCode() {
        int result = type;
        result = 31 * result + (cardNumber != null ? cardNumber.hashCode() : 0);
        result = 31 * result + (holderName != null ? holderName.hashCode() : 0);
        result = 31 * result + (csc != null ? csc.hashCode() : 0);
        result = 31 * result + (expiryDate != null ? expiryDate.hashCode() : 0);
        result = 31 * result + (saveCard ? 1 : 0);
        return result;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getCsc() {
        return csc;
    }

    /**
     * Expects the expiry as four characters, month then year, so "0927" gives "09". A shorter
     * string throws StringIndexOutOfBoundsException.
     */
    public String getExpMonth() {
        return expiryDate.substring(0, 2);
    }

    /**
     * Uses the same layout, where characters 2 and 3 are the year, so "0927" gives "27".
     */
    public String getExpYear() {
        return expiryDate.substring(2, 4);
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    /**
     * Takes the first six characters of the number unchanged, so "1234567890123456" gives
     * "123456". Any spaces in the stored number would be counted among the six.
     */
    public String getFirstSixDigits() {
        return cardNumber.substring(0, 6);
    }

    public String getHolderName() {
        return holderName;
    }

    public int getType() {
        return type;
    }

    @Override
    public String toString() {
        return "CardForNewCardPaymentRequest{" +
                "type=" + type +
                ", cardNumber='" + cardNumber + '\'' +
                ", holderName='" + holderName + '\'' +
                ", csc='" + csc + '\'' +
                ", expiryDate='" + expiryDate + '\'' +
                ", saveCard=" + saveCard +
                '}';
    }
}
