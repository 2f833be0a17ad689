/*
 * Carries the card type, the first six digits and the holder name for a payment summary request,
 * under capitalized JSON keys. It can be built from raw values, from an ExistingCardModel or from
 * a CardForNewCardPaymentRequest, and has no setters.
 */
package net.galtaro.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CardDetailsForPaymentSummaryRequest implements Serializable {
    @SerializedName("First6Digits")
    private String first6Digits;
    @SerializedName("HolderName")
    private String holderName;
    @SerializedName("Type")
    private int type;

    public CardDetailsForPaymentSummaryRequest(int type, String first6Digits, String holderName) {
        this.type = type;
        this.first6Digits = first6Digits;
        this.holderName = holderName;
    }

    public CardDetailsForPaymentSummaryRequest(ExistingCardModel card) {
        this.first6Digits = card.getFirstSixDigits();
        this.holderName = card.getName();
        this.type = card.getTypeId();
    }

    /**
     * Gets the digits through getFirstSixDigits, so the request's card number must have at least
     * six characters or a StringIndexOutOfBoundsException is thrown here.
     */
    public CardDetailsForPaymentSummaryRequest(CardForNewCardPaymentRequest request) {
        this.first6Digits = request.getFirstSixDigits();
        this.holderName = request.getHolderName();
        this.type = request.getType();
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
}
