/*
 * Builds a payment request for shipments paid with a saved card. It wraps the ExistingCardModel in
 * an ExistingCardForExistingCardPaymentRequest and answers the IPaymentRequest getters either from
 * that copy or from its own fields.
 */
package net.galtaro.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExistingCardPaymentRequest implements IPaymentRequest {

    @SerializedName("SavedCreditCard")
    private final ExistingCardForExistingCardPaymentRequest card;

    @SerializedName("ShipmentIds")
    private final List<Long> shipmentIds;

    @SerializedName("PaymentCurrency")
    private final String currency;

    /**
     * Only promoCode stays mutable, through setPromoCode; the other three fields are final.
     */
    @SerializedName("PromoCode")
    private String promoCode;

    /**
     * The card is converted here, and every card getter reads from the converted copy; a null card
     * throws NullPointerException.
     */
    public ExistingCardPaymentRequest(List<Long> shipmentIds, String promoCode, String currency, ExistingCardModel card) {
        this.shipmentIds = shipmentIds;
        this.promoCode = promoCode;
        this.currency = currency;
        this.card = new ExistingCardForExistingCardPaymentRequest(card);
    }

    @Override
    public String getCardBin() {
        return card.getCardBin();
    }

    @Override
    public String getCurrency() {
        return currency;
    }

    @Override
    public String getCardHolderName() {
        return card.getHolderName();
    }

    @Override
    public int getCardType() {
        return card.getType();
    }

    @Override
    public List<Long> getShipmentIds() {
        return shipmentIds;
    }

    @Override
    public String getFirstSixDigits(){
        return card.getFirst6Digits();
    }

    @Override
    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }
}
