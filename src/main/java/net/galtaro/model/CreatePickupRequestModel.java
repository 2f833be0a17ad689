/*
 * Gson-mapped payload for creating a pickup. The shipper, shipments, ready and last pickup times,
 * vehicle, comments and payment type come from the constructor. The card fields are attached
 * afterwards through setters. Each annotated field is written under the key named in its
 * annotation.
 */
package net.galtaro.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CreatePickupRequestModel {
    @SerializedName("shipper") private PickupShipmentUserInfo shipper;
    @SerializedName("shipments") private List<PickupShipment> shipments;
    @SerializedName("readyTime") private String readyTime;
    @SerializedName("lastPickupTime") private String lastPickupTime;
    @SerializedName("vehicle") private String vehicle;
    @SerializedName("comments") private String comments;
    /**
     * SavedCreditCard and NewCreditCard use capitalised keys, unlike the other fields. Both stay
     * null until setExistingCard or setNewCard is called.
     */
    @SerializedName("SavedCreditCard") private ExistingCardForExistingCardPaymentRequest existingCard;
    @SerializedName("NewCreditCard") private CardForNewCardPaymentRequest newCard;
    private String paymentType;

    public CreatePickupRequestModel(PickupShipmentUserInfo shipper, List<PickupShipment> shipments, String readyTime,
                                    String lastPickupTime, String vehicle, String comments, String paymentType) {
        this.shipper = shipper;
        this.shipments = shipments;
        this.readyTime = readyTime;
        this.lastPickupTime = lastPickupTime;
        this.vehicle = vehicle;
        this.comments = comments;
        this.paymentType = paymentType;
    }

    public String getComments() {
        return comments;
    }

    public ExistingCardForExistingCardPaymentRequest getExistingCard() {
        return existingCard;
    }

    public String getLastPickupTime() {
        return lastPickupTime;
    }

    public CardForNewCardPaymentRequest getNewCard() {
        return newCard;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public String getReadyTime() {
        return readyTime;
    }

    public List<PickupShipment> getShipments() {
        return shipments;
    }

    public PickupShipmentUserInfo getShipper() {
        return shipper;
    }

    public String getVehicle() {
        return vehicle;
    }

    public void setExistingCard(ExistingCardForExistingCardPaymentRequest existingCard) {
        this.existingCard = existingCard;
    }

    public void setNewCard(CardForNewCardPaymentRequest newCard) {
        this.newCard = newCard;
    }

    public void setPaymentType(String paymentType) {
        // Replaces the value given to the constructor.
        this.paymentType = paymentType;
    }
}
