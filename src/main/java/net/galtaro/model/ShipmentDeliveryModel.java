/*
 * Holds the delivery details of one shipment as a mutable Serializable bean: identifiers, a
 * broken-down postal address, coordinates, instructions, route and schedule. Every field carries
 * Gson @Expose and @SerializedName annotations whose JSON names equal the field names, so renaming
 * a Java field keeps the JSON key, while editing an annotation value changes the wire format.
 * Instances are filled through the all-fields constructor or by Gson, then read and changed
 * through plain getters and setters with no validation or shared state.
 */
package net.galtaro.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The class has no no-argument constructor, so Gson may create instances without running the
 * constructor. Any key missing from the JSON then leaves its field at the Java default: null for
 * strings, 0 for ints and 0.0 for doubles.
 */
public class ShipmentDeliveryModel implements Serializable {

    @Expose
    @SerializedName("shipmentId")
    private String shipmentId;

    /**
     * A primitive int cannot hold null, so an absent JSON value ends up as 0, and readers cannot
     * tell that apart from a real id of 0.
     */
    @Expose
    @SerializedName("addressId")
    private int addressId;

    /**
     * Like addressId, this defaults to 0 when not supplied, and nothing in this class requires
     * exactly one of address id and collection point id to be set.
     */
    @Expose
    @SerializedName("collectionPointId")
    private int collectionPointId;

    @Expose
    @SerializedName("deliveryServiceId")
    private int deliveryServiceId;

    @Expose
    @SerializedName("addressDescription")
    private String addressDescription;

    /**
     * apartmentNo, floorNo and buildingNo are strings, so values such as "3A" are kept exactly as
     * given rather than parsed as numbers.
     */
    @Expose
    @SerializedName("apartmentNo")
    private String apartmentNo;

    @Expose
    @SerializedName("floorNo")
    private String floorNo;

    @Expose
    @SerializedName("buildingNo")
    private String buildingNo;

    @Expose
    @SerializedName("buildingName")
    private String buildingName;

    @Expose
    @SerializedName("department")
    private String department;

    @Expose
    @SerializedName("street")
    private String street;

    @Expose
    @SerializedName("neighbourhood")
    private String neighbourhood;

    @Expose
    @SerializedName("area")
    private String area;

    /**
     * Stored as text, so a code with leading zeros such as "01234" keeps them, which an int field
     * would drop.
     */
    @Expose
    @SerializedName("zipCode")
    private String zipCode;

    @Expose
    @SerializedName("city")
    private String city;

    @Expose
    @SerializedName("state")
    private String state;

    @Expose
    @SerializedName("country")
    private String country;

    @Expose
    @SerializedName("sourceId")
    private int sourceId;

    /**
     * Longitude is declared before latitude, and the constructor takes them in that same order;
     * passing (latitude, longitude) by habit still compiles and silently swaps the point, while
     * unset values give 0.0, 0.0.
     */
    @Expose
    @SerializedName("longitude")
    private double longitude;

    @Expose
    @SerializedName("latitude")
    private double latitude;

    @Expose
    @SerializedName("instructions")
    private String instructions;

    @Expose
    @SerializedName("routeCode")
    private String routeCode;

    /**
     * timeFrame and scheduledDate are kept as raw text; no parsing or format check happens here,
     * so their format is whatever the producer sent.
     */
    @Expose
    @SerializedName("timeFrame")
    private String timeFrame;

    @Expose
    @SerializedName("scheduledDate")
    private String scheduledDate;

    /**
     * Assigns all 24 fields from positional arguments. Many neighbouring parameters are Strings,
     * so swapping two of them, for example street and neighbourhood, still compiles and can only
     * be caught at the call site.
     */
    public ShipmentDeliveryModel(String shipmentId, int addressId, int collectionPointId, int deliveryServiceId, String addressDescription, String apartmentNo, String floorNo, String buildingNo, String buildingName, String department, String street, String neighbourhood, String area, String zipCode, String city, String state, String country, int sourceId, double longitude, double latitude, String instructions, String routeCode, String timeFrame, String scheduledDate) {
        this.shipmentId = shipmentId;
        this.addressId = addressId;
        this.collectionPointId = collectionPointId;
        this.deliveryServiceId = deliveryServiceId;
        this.addressDescription = addressDescription;
        this.apartmentNo = apartmentNo;
        this.floorNo = floorNo;
        this.buildingNo = buildingNo;
        this.buildingName = buildingName;
        this.department = department;
        this.street = street;
        this.neighbourhood = neighbourhood;
        this.area = area;
        this.zipCode = zipCode;
        this.city = city;
        this.state = state;
        this.country = country;
        this.sourceId = sourceId;
        this.longitude = longitude;
        this.latitude = latitude;
        this.instructions = instructions;
        this.routeCode = routeCode;
        this.timeFrame = timeFrame;
        this.scheduledDate = scheduledDate;
    }

    /**
     * Getters return the stored values directly, and any String getter returns null for a field
     * that was never set.
     */
    public String getAddressDescription() {
        return addressDescription;
    }

    public int getAddressId() {
        return addressId;
    }

    public String getApartmentNo() {
        return apartmentNo;
    }

    public String getArea() {
        return area;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public String getBuildingNo() {
        return buildingNo;
    }

    public String getCity() {
        return city;
    }

    public int getCollectionPointId() {
        return collectionPointId;
    }

    public String getCountry() {
        return country;
    }

    public int getDeliveryServiceId() {
        return deliveryServiceId;
    }

    public String getDepartment() {
        return department;
    }

    public String getFloorNo() {
        return floorNo;
    }

    public String getInstructions() {
        return instructions;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getNeighbourhood() {
        return neighbourhood;
    }

    public String getRouteCode() {
        return routeCode;
    }

    public String getScheduledDate() {
        return scheduledDate;
    }

    public String getShipmentId() {
        return shipmentId;
    }

    public int getSourceId() {
        return sourceId;
    }

    public String getState() {
        return state;
    }

    public String getStreet() {
        return street;
    }

    public String getTimeFrame() {
        return timeFrame;
    }

    public String getZipCode() {
        return zipCode;
    }

    /**
     * Each setter overwrites one field without checks, so null or an empty string is stored as is.
     */
    public void setAddressDescription(String addressDescription) {
        this.addressDescription = addressDescription;
    }

    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }

    public void setApartmentNo(String apartmentNo) {
        this.apartmentNo = apartmentNo;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public void setBuildingNo(String buildingNo) {
        this.buildingNo = buildingNo;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCollectionPointId(int collectionPointId) {
        this.collectionPointId = collectionPointId;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDeliveryServiceId(int deliveryServiceId) {
        this.deliveryServiceId = deliveryServiceId;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public void setFloorNo(String floorNo) {
        this.floorNo = floorNo;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setNeighbourhood(String neighbourhood) {
        this.neighbourhood = neighbourhood;
    }

    public void setRouteCode(String routeCode) {
        this.routeCode = routeCode;
    }

    public void setScheduledDate(String scheduledDate) {
        this.scheduledDate = scheduledDate;
    }

    public void setShipmentId(String shipmentId) {
        this.shipmentId = shipmentId;
    }

    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setTimeFrame(String timeFrame) {
        this.timeFrame = timeFrame;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }
}
