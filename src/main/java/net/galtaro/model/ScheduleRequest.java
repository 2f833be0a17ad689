/*
 * Request body for a schedule: an address or collection point id, a date and time, a service id
 * and the shipment ids, each written by Gson under its SerializedName key. There is no constructor
 * beyond the default one, so callers fill every field through setters.
 */
package net.galtaro.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ScheduleRequest {

    /**
     * These are static constants, and Gson skips static fields, so they never appear in the
     * request body.
     */
    public final static transient int SCHEDULE = 1;
    public final static transient int PICKUP = 2;

    @Expose
    @SerializedName("Address")
    private AddressModel address;

    /**
     * A boxed Integer can stay null, and Gson leaves null fields out of its output by default, so
     * the key is then omitted from the body.
     */
    @Expose
    @SerializedName("collectionPointId")
    private Integer collectionPointId;

    /**
     * The date and time are plain Strings passed through as set; no format is checked here.
     */
    @Expose
    @SerializedName("scheduledDate")
    private String scheduledDate;

    @Expose
    @SerializedName("ScheduledTime")
    private String scheduledTime;

    @Expose
    @SerializedName("ServiceId")
    private Integer serviceId;

    /**
     * The shipments the schedule is for, by id (the key ScheduleDeliveryTypeRequest uses).
     */
    @Expose
    @SerializedName("ShipmentIds")
    private List<Long> shipmentIds;

    public AddressModel getAddress() {
        return address;
    }

    public Integer getCollectionPointId() {
        return collectionPointId;
    }

    public String getScheduledDate() {
        return scheduledDate;
    }

    public String getScheduledTime() {
        return scheduledTime;
    }

    public Integer getServiceId() {
        return serviceId;
    }

    public void setAddress(AddressModel address) {
        this.address = address;
    }

    public void setCollectionPointId(Integer collectionPointId) {
        this.collectionPointId = collectionPointId;
    }

    public void setScheduledDate(String scheduledDate) {
        this.scheduledDate = scheduledDate;
    }

    public void setScheduledTime(String scheduledTime) {
        this.scheduledTime = scheduledTime;
    }

    public void setServiceId(Integer serviceId) {
        this.serviceId = serviceId;
    }

    public void setShipmentIds(List<Long> shipmentIds) {
        this.shipmentIds = shipmentIds;
    }
}
