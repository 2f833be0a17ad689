/*
 * Describes a payment for several shipments with a new card, carrying the shipment ids, promo
 * code, currency and card under the JSON keys set by @SerializedName. The card-related getters of
 * IPaymentRequest all read through the embedded card object, so that object must be non-null
 * before any of them is called. Only the promo code can change after construction.
 */
package net.galtaro.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewCardPaymentRequest implements IPaymentRequest {

    @SerializedName("ShipmentIds")
    private List<Long> shipmentsToSettle;

    @SerializedName("PromoCode")
    private String promoCode;

    @SerializedName("PaymentCurrency")
    private String settlementCurrency;

    @SerializedName("NewCreditCard")
    private CardForNewCardPaymentRequest cardForNewCardPaymentRequest;

    public NewCardPaymentRequest(List<Long> shipmentsToSettle, String promoCode, String settlementCurrency, CardForNewCardPaymentRequest cardForNewCardPaymentRequest) {
        this.shipmentsToSettle = shipmentsToSettle;
        this.promoCode = promoCode;
        this.settlementCurrency = settlementCurrency;
        this.cardForNewCardPaymentRequest = cardForNewCardPaymentRequest;
    }

    /**
     * Delegates to the card object and throws NullPointerException if no card was given.
     */
    @Override
    public int getCardType() {
        return this.cardForNewCardPaymentRequest.getType();
    }

    @Override
    public List<Long> getShipmentIds() {
        return shipmentsToSettle;
    }

    public String getPromoCode() {
        return promoCode;
    }

    @Override
    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }

    @Override
    public String getCurrency() {
        return settlementCurrency;
    }

    @Override
    public String getCardHolderName() {
        return this.cardForNewCardPaymentRequest.getHolderName();
    }

    /**
     * Takes the first six characters of the card number, so "1234567890123456" gives "123456". A
     * number shorter than six characters makes substring throw StringIndexOutOfBoundsException.
     */
    @Override
    public String getFirstSixDigits() {
        String cardNumber = this.cardForNewCardPaymentRequest.getCardNumber();
        return cardNumber.substring(0, 6);
    }

    /**
     * Takes the first nine characters, so "1234567890123456" gives "123456789". The number needs
     * at least nine characters or substring throws.
     */
    @Override
    public String getCardBin() {
        String cardNumber = this.cardForNewCardPaymentRequest.getCardNumber();

        return cardNumber.substring(0, 9);
    }

    public CardForNewCardPaymentRequest getCardForNewCardPaymentRequest() {
        return cardForNewCardPaymentRequest;
    }

    /**
     * Compares all four fields null-safely. The card part relies on CardForNewCardPaymentRequest's
     * own equals.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        NewCardPaymentRequest that = (NewCardPaymentRequest) obj;

        if (shipmentsToSettle != null ? !shipmentsToSettle.equals(that.shipmentsToSettle) : that.shipmentsToSettle != null)
            return false;
        if (promoCode != null ? !promoCode.equals(that.promoCode) : that.promoCode != null)
            return false;
        if (settlementCurrency != null ? !settlementCurrency.equals(that.settlementCurrency) : that.settlementCurrency != null)
            return false;
        return cardForNewCardPaymentRequest != null ? cardForNewCardPaymentRequest.equals(that.cardForNewCardPaymentRequest) : that.cardForNewCardPaymentRequest == null;
    }

    /**
     * Standard 31-multiplier chain over the same four fields as equals, with null counting as 0.
     */
    @Override
    public int hashCode() {
        int result = shipmentsToSettle != null ? shipmentsToSettle.hashCode() : 0;
        result = 31 * result + (promoCode != null ? promoCode.hashCode() : 0);
        result = 31 * result + (settlementCurrency != null ? settlementCurrency.hashCode() : 0);
        result = 31 * result + (cardForNewCardPaymentRequest != null ? cardForNewCardPaymentRequest.hashCode() : 0);
        return result;
    }

    /**
     * The card object's own toString is embedded as is.
     */
    @Override
    public String toString() {
        return "NewCardPaymentRequest{" +
                "shipmentsToSettle=" + shipmentsToSettle +
                ", promoCode='" + promoCode + '\'' +
                ", settlementCurrency='" + settlementCurrency + '\'' +
                ", cardForNewCardPaymentRequest=" + cardForNewCardPaymentRequest +
                '}';
    }
}
