/*
 * Carries a shipment's scheduling details as read from JSON by Gson, and turns the stored delivery
 * date string into a Date on request. The class has no no-arg constructor, so Gson skips the
 * twelve-argument one, and any field absent from the JSON keeps its default of null, false or 0.
 * Fields marked with Room's @Ignore are left out of Room persistence but keep their JSON names.
 * Fields without @Expose are dropped whenever Gson is set to require @Expose.
 */
package net.galtaro.model;

import androidx.room.Ignore;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.ParseException;
import java.util.Date;

import net.galtaro.client.Format;

public class ShipmentSchedulingModel implements Serializable {
    /**
     * Named values for the contactless state; a contactlessStatus left at 0 reads as
     * CONTACTLESS_DISABLED.
     */
    public static final int CONTACTLESS_DISABLED = 0;
    public static final int CONTACTLESS_PENDING_PAYMENT = 1;
    public static final int CONTACTLESS_ENABLED = 2;

    @SerializedName("personalized")
    @Expose
    private boolean personalized;
    @SerializedName("schedulingSystemName")
    @Expose
    private String schedulingSystemName;
    @SerializedName("schedulingSystemType")
    @Expose
    private int schedulingSystemType;
    @SerializedName("serviceType")
    @Expose
    private int serviceType;
    @SerializedName("subServiceType")
    @Expose
    private int subServiceType;
    /**
     * ShipmentResponseModel.getSchedulableShipments reads this flag to decide which incoming
     * shipments can be scheduled.
     */
    @SerializedName("schedulable")
    @Expose
    private boolean schedulable;
    @SerializedName("schedulableStatus")
    @Expose
    private String schedulableStatus;
    /**
     * Kept as text; getScheduledDeliveryDateObject parses it again on each call, so the Date is
     * never cached.
     */
    @SerializedName("scheduledDeliveryDate")
    @Expose
    private String scheduledDeliveryDate;
    @SerializedName("shipmentTypeid")
    @Expose
    private int shipmentTypeid;
    @SerializedName("entityId")
    @Expose
    private int entityId;
    @SerializedName("addressId")
    @Expose
    private int addressId;
    /**
     * 0 counts as no outlet: ShipmentResponseModel.getOutlitId skips any shipment whose outletId
     * is 0.
     */
    @SerializedName("outletId")
    @Expose
    private int outletId;
    @SerializedName("scheduledDeliveryTime")
    @Ignore
    private String scheduledDeliveryTime;
    @SerializedName("scheduledPickupDate")
    @Ignore
    private String scheduledPickupDate;


    @SerializedName("lockerPIN")
    @Ignore
    private String lockerPIN;

    @SerializedName("lockerStoredDate")
    @Ignore
    private String lockerStoredDate;

    @SerializedName("lockerReturnedDate")
    @Ignore
    private String lockerReturnedDate;
    @SerializedName("scheduled")
    @Expose
    private boolean scheduled;

    /**
     * These four fields have no JSON name annotation, so a default Gson setup matches them by
     * field name. Of the four, only contactlessToggled has a setter in this class.
     */
    private int atlStatus;



    private int contactlessStatus;
    private boolean contactlessToggled;
    private boolean atlToggled;

    /**
     * Sets only the twelve listed fields. The locker, pickup and delivery-time strings, scheduled
     * and the four status and toggle fields keep their defaults until set.
     */
    public ShipmentSchedulingModel(boolean personalized, String schedulingSystemName, int schedulingSystemType, int serviceType, int subServiceType, boolean schedulable, String schedulableStatus, String scheduledDeliveryDate, int shipmentTypeid, int entityId, int addressId, int outletId) {
        this.personalized = personalized;
        this.schedulingSystemName = schedulingSystemName;
        this.schedulingSystemType = schedulingSystemType;
        this.serviceType = serviceType;
        this.subServiceType = subServiceType;
        this.schedulable = schedulable;
        this.schedulableStatus = schedulableStatus;
        this.scheduledDeliveryDate = scheduledDeliveryDate;
        this.shipmentTypeid = shipmentTypeid;
        this.entityId = entityId;
        this.addressId = addressId;
        this.outletId = outletId;
    }




    /**
     * Returns null only when the string is null. Any non-null text that Format.isoDate cannot read
     * reaches the caller as a ParseException.
     */
    public Date getScheduledDeliveryDateObject() throws ParseException
    { if(scheduledDeliveryDate!=null)
        return Format.isoDate.parse(scheduledDeliveryDate);
        return null;
    }

    public int getAddressId() {
        return addressId;
    }

    /**
     * This class has no setter for atlStatus, so it holds what Gson read or 0.
     */
    public int getAtlStatus() {
        return atlStatus;
    }

    /**
     * Compare the result against the CONTACTLESS_ constants. There is no setter, so the value
     * comes from Gson or stays 0.
     */
    public int getContactlessStatus() {
        return contactlessStatus;
    }

    public int getEntityId() {
        return entityId;
    }

    public String getLockerPIN() {
        return lockerPIN;
    }

    public String getLockerReturnedDate() {
        return lockerReturnedDate;
    }

    public String getLockerStoredDate() {
        return lockerStoredDate;
    }

    public int getOutletId() {
        return outletId;
    }

    public String getSchedulableStatus() {
        return schedulableStatus;
    }

    public String getScheduledDeliveryDate() {
        return scheduledDeliveryDate;
    }

    public String getScheduledDeliveryTime() {
        return scheduledDeliveryTime;
    }

    public String getScheduledPickupDate() {
        return scheduledPickupDate;
    }

    public String getSchedulingSystemName() {
        return schedulingSystemName;
    }

    public int getSchedulingSystemType() {
        return schedulingSystemType;
    }

    public int getServiceType() {
        return serviceType;
    }

    public int getShipmentTypeid() {
        return shipmentTypeid;
    }

    public int getSubServiceType() {
        return subServiceType;
    }

    public boolean isAtlToggled() {
        return atlToggled;
    }

    public boolean isContactlessToggled() {
        return contactlessToggled;
    }

    public boolean isPersonalized() {
        return personalized;
    }

    public boolean isSchedulable() {
        return schedulable;
    }

    public boolean isScheduled() {
        return scheduled;
    }

    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }

    public void setContactlessToggled(boolean contactlessToggled) {
        this.contactlessToggled = contactlessToggled;
    }

    public void setEntityId(int entityId) {
        this.entityId = entityId;
    }

    public void setLockerPIN(String lockerPIN) {
        this.lockerPIN = lockerPIN;
    }

    public void setLockerReturnedDate(String lockerReturnedDate) {
        this.lockerReturnedDate = lockerReturnedDate;
    }

    public void setLockerStoredDate(String lockerStoredDate) {
        this.lockerStoredDate = lockerStoredDate;
    }

    /**
     * Setting 0 hides the owning shipment from the search in ShipmentResponseModel.getOutlitId.
     */
    public void setOutletId(int outletId) {
        this.outletId = outletId;
    }

    public void setPersonalized(boolean personalized) {
        this.personalized = personalized;
    }

    /**
     * Changes whether getSchedulableShipments includes the owning shipment, since that filter
     * reads this flag on each call.
     */
    public void setSchedulable(boolean schedulable) {
        this.schedulable = schedulable;
    }

    public void setSchedulableStatus(String schedulableStatus) {
        this.schedulableStatus = schedulableStatus;
    }

    public void setScheduled(boolean scheduled) {
        this.scheduled = scheduled;
    }

    /**
     * Replacing the string changes what getScheduledDeliveryDateObject returns next; setting null
     * makes it return null.
     */
    public void setScheduledDeliveryDate(String scheduledDeliveryDate) {
        this.scheduledDeliveryDate = scheduledDeliveryDate;
    }

    public void setScheduledDeliveryTime(String scheduledDeliveryTime) {
        this.scheduledDeliveryTime = scheduledDeliveryTime;
    }

    public void setScheduledPickupDate(String scheduledPickupDate) {
        this.scheduledPickupDate = scheduledPickupDate;
    }

    public void setSchedulingSystemName(String schedulingSystemName) {
        this.schedulingSystemName = schedulingSystemName;
    }

    public void setSchedulingSystemType(int schedulingSystemType) {
        this.schedulingSystemType = schedulingSystemType;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public void setShipmentTypeid(int shipmentTypeid) {
        this.shipmentTypeid = shipmentTypeid;
    }

    public void setSubServiceType(int subServiceType) {
        this.subServiceType = subServiceType;
    }
}
