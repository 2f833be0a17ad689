/*
 * Bundles a shipper, its shipments, a pickup time window, a vehicle and comments into one request
 * body built through the constructor. Only paymentType has a setter, so every other field is fixed
 * after construction. The shipments list is stored as passed, so later changes to that list show
 * up here.
 */
package net.galtaro.model.pickup;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import net.galtaro.model.PickupShipment;
import net.galtaro.model.PickupShipmentUserInfo;

public class ValidateAndSaveRequestModel {
    @SerializedName("shipper")
    private PickupShipmentUserInfo shipper;

    @SerializedName("shipments")
    private List<PickupShipment> shipments;

    @SerializedName("readyTime")
    private String readyTime;

    @SerializedName("lastPickupTime")
    private String lastPickupTime;

    @SerializedName("vehicle")
    private String vehicle;

    @SerializedName("comments")
    private String comments;

    private String paymentType = "online";

    /**
     * Takes every value as given, with no null or format checks, so readyTime and lastPickupTime
     * stay strings in whatever form the caller chose.
     */
    public ValidateAndSaveRequestModel(PickupShipmentUserInfo shipper,
                                       List<PickupShipment> shipments,
                                       String readyTime,
                                       String lastPickupTime,
                                       String vehicle,
                                       String comments) {
        this.shipper = shipper;
        this.shipments = shipments;
        this.readyTime = readyTime;
        this.lastPickupTime = lastPickupTime;
        this.vehicle = vehicle;
        this.comments = comments;
    }

    public String getComments() {
        return comments;
    }

    public String getLastPickupTime() {
        return lastPickupTime;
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

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }
}
