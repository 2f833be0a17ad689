/*
 * Holds the last preferences that Gson reads from JSON: address, collection point and service ids,
 * a service type, and a scheduled date and time, each with a getter and a setter.
 */
package net.galtaro.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LastPreferencesResponse {

    /**
     * A missing or null key leaves these int ids at 0, so a real 0 cannot be told apart from an
     * absent value.
     */
    @SerializedName("addressId")
    @Expose
    private int addressId;
    @SerializedName("collectionPointId")
    @Expose
    private int collectionPointId;
    /**
     * Declared as Object, so Gson picks the Java type from the JSON value: a string gives a
     * String, a number gives a Double and an object gives a map. Callers must check the type
     * before casting.
     */
    @SerializedName("scheduledDate")
    @Expose
    private Object scheduledDate;
    @SerializedName("scheduledTime")
    @Expose
    private Object scheduledTime;
    @SerializedName("serviceId")
    @Expose
    private int serviceId;
    @SerializedName("serviceType")
    @Expose
    private String serviceType;

    public int getAddressId() {
        return addressId;
    }

    public int getCollectionPointId() {
        return collectionPointId;
    }

    public Object getScheduledDate() {
        return scheduledDate;
    }

    public Object getScheduledTime() {
        return scheduledTime;
    }

    public int getServiceId() {
        return serviceId;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }

    public void setCollectionPointId(int collectionPointId) {
        this.collectionPointId = collectionPointId;
    }

    public void setScheduledDate(Object scheduledDate) {
        this.scheduledDate = scheduledDate;
    }

    public void setScheduledTime(Object scheduledTime) {
        this.scheduledTime = scheduledTime;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }


}
