/*
 * Holds the result of creating a pickup: a pickup reference, a payment reference and the list of
 * shipment numbers, all set once through the constructor and only read afterwards.
 */
package net.galtaro.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CreatePickupResponseModel implements Serializable {
    @SerializedName("shipmentNumbers")
    private List<String> shipmentNumbers;

    @SerializedName("pickupReference")
    private String pickupReference;

    private String paymentReference;

    public CreatePickupResponseModel(String pickupReference, String paymentReference, List<String> shipmentNumbers) {
        this.pickupReference = pickupReference;
        this.shipmentNumbers = shipmentNumbers;
        this.paymentReference = paymentReference;
    }

    public List<String> getAwbs() {
        return shipmentNumbers;
    }

    public String getPaymentReference() {
        return paymentReference;
    }

    public String getPickupReference() {
        return pickupReference;
    }
}
