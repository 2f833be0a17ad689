/*
 * Copies a saved card's details from an ExistingCardModel into final fields that are serialized
 * for an existing-card payment request.
 */
package net.galtaro.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ExistingCardForExistingCardPaymentRequest implements Serializable {


    @SerializedName("first6Digits")
    private final String first6Digits;

    /**
     * last4Digits and expiryDate have no getters and are sent only through serialization.
     */
    @SerializedName("last4Digits")
    private final String last4Digits;

    @SerializedName("holderName")
    private final String holderName;

    @SerializedName("expiryDate")
    private final String expiryDate;

    @SerializedName("cardBin")
    private final String cardBin;

    @SerializedName("type")
    private final int type;


    public String getCardBin() {
        return cardBin;
    }

    public String getFirst6Digits() {
        return first6Digits;
    }

    public String getHolderName() {
        return holderName;
    }

    public int getType() {
        return type;
    }

    /**
     * Takes a snapshot of six fields at construction, leaving out guid and the text type, and
     * stores typeId as "type". A null card throws NullPointerException.
     */
    public ExistingCardForExistingCardPaymentRequest(ExistingCardModel existingCard) {
        this.type = existingCard.getTypeId();
        this.first6Digits = existingCard.getFirstSixDigits();
        this.last4Digits = existingCard.getLastFourDigits();
        this.holderName = existingCard.getName();
        this.expiryDate = existingCard.getExpiryDate();
        this.cardBin = existingCard.getCardBin();
    }

}
