/*
 * Pairs card details with the ids of the shipments to settle, serialized under "CardDetails" and
 * "ShipmentIds".
 */
package net.galtaro.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LockShipmentsRequest {

    @Expose
    @SerializedName("CardDetails")
    private CardForNewCardPaymentRequest cardDetails;

    @SerializedName("ShipmentIds")
    private List<Long> shipmentsToSettle;

    public CardForNewCardPaymentRequest getCardDetails() {
        return cardDetails;
    }

    public List<Long> getShipmentsToSettle() {
        return shipmentsToSettle;
    }

    public void setCardDetails(CardForNewCardPaymentRequest cardDetails) {
        this.cardDetails = cardDetails;
    }

    public void setShipmentsToSettle(List<Long> shipmentsToSettle) {
        this.shipmentsToSettle = shipmentsToSettle;
    }
}
