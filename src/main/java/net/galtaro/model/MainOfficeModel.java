/*
 * Holds one office location that arrives as JSON through the Gson field names, is stored as a Room
 * row, and is drawn on a map as a cluster item. Room builds instances through the no-argument
 * constructor and the setters, while the two @Ignore constructors serve code that creates offices
 * directly. The coordinate pair feeds three position getters, one per maps library, and each
 * builds a fresh object from the current latitude and longitude. equals and hashCode cover most
 * fields, distance included, but leave out selected and localTime.
 */
package net.galtaro.model;

import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;
import com.google.maps.android.clustering.ClusterItem;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import net.galtaro.helpers.AddressHelper;

import org.xms.g.maps.model.LatLng;

@Entity
public class MainOfficeModel implements IOfficeModel, ClusterItem, Serializable {

    @SerializedName("businessExceptionDays")
    private String businessExceptionDays;

    /**
     * Room stores the nested object's fields as columns of this same table instead of a separate
     * one.
     */
    @Embedded
    private BusinessWorkingDays businessWorkingDays;

    private double distance;

    @SerializedName("pickupAvailableAfterDays")
    private Integer pickupAvailableAfterDays;

    @SerializedName("localTime")
    private long localTime;

    /**
     * Kept only in memory: Room neither writes nor reads it, so every office loaded from the
     * database starts unselected.
     */
    @Ignore
    private boolean selected;

    /**
     * With autoGenerate, Room assigns the key on insert when dbID is 0, which is its value after
     * the no-argument constructor. equals compares it, so two instances with identical data but
     * different dbID values are unequal.
     */
    @PrimaryKey(autoGenerate = true)
    private int dbID;

    @SerializedName("id")
    private Integer id;
    @SerializedName("latitude")
    private Double latitude;
    @SerializedName("longitude")
    private Double longitude;
    @SerializedName("description")
    private String description;
    @SerializedName("country")
    private String country;
    @SerializedName("countryCode")
    private String countryCode;
    @SerializedName("city")
    private String city;
    @SerializedName("street")
    private String street;
    @SerializedName("phone")
    private String phone;
    @SerializedName("workingHours")
    private String workingHours;
    @SerializedName("workingDays")
    private String workingDays;
    /**
     * Room does not persist it, so type stays null on offices loaded from the database until
     * setType is called. Gson fills it from the "types" key.
     */
    @Ignore
    @SerializedName("types")
    private List<OfficeType> type = null;

    public MainOfficeModel() {
    }

    /**
     * Leaves businessWorkingDays, distance, pickupAvailableAfterDays, businessExceptionDays and
     * localTime at their defaults of null or zero.
     */
    @Ignore
    public MainOfficeModel(Integer id, Double latitude, Double longitude, String description, String country, String countryCode, String city, String street, String phone, String workingHours, String workingDays, List<OfficeType> type) {
        this.id = id;
        this.latitude = latitude;
        this.longitude = longitude;
        this.description = description;
        this.country = country;
        this.countryCode = countryCode;
        this.city = city;
        this.street = street;
        this.phone = phone;
        this.workingHours = workingHours;
        this.workingDays = workingDays;
        this.type = type;
    }

    /**
     * Same as the shorter constructor plus businessWorkingDays. distance,
     * pickupAvailableAfterDays, businessExceptionDays and localTime still stay at their defaults.
     */
    @Ignore
    public MainOfficeModel(Integer id, Double latitude, Double longitude, String description, String country, String countryCode, String city, String street, String phone, String workingHours, String workingDays, List<OfficeType> type, BusinessWorkingDays businessWorkingDays) {
        this.id = id;
        this.latitude = latitude;
        this.longitude = longitude;
        this.description = description;
        this.country = country;
        this.countryCode = countryCode;
        this.city = city;
        this.street = street;
        this.phone = phone;
        this.workingHours = workingHours;
        this.workingDays = workingDays;
        this.type = type;
        this.businessWorkingDays = businessWorkingDays;
    }

    /**
     * Passes street, city and country to AddressHelper.joinNonNull in that order. The country code
     * and phone are not part of the result.
     */
    @Override
    public String getAddress() {
        return AddressHelper.joinNonNull(street, city, country);
    }

    @Override
    public Integer getId() {
        return id;
    }

    @Override
    public Double getLatitude() {
        return latitude;
    }

    @Override
    public Double getLongitude() {
        return longitude;
    }

    @Override
    public String getDescription() {
        return description;
    }

    public String getCountry() {
        return country;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCity() {
        return city;
    }

    public String getStreet() {
        return street;
    }

    public String getPhone() {
        return phone;
    }

    @Override
    public String getWorkingHours() {
        return workingHours;
    }

    @Override
    public String getWorkingDays() {
        return workingDays;
    }

    @Override
    public List<OfficeType> getType() {
        return type;
    }

    @Override
    public BusinessWorkingDays getBusinessWorkingDays() {
        return businessWorkingDays;
    }

    /**
     * The clustering library gets no title or snippet from this item.
     */
    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getSnippet() {
        return null;
    }

    /**
     * Latitude and longitude must both be non-null here, because they are unboxed into the Google
     * LatLng constructor. A new object is built on every call.
     */
    @Override
    public com.google.android.gms.maps.model.LatLng getPosition() {
        return new com.google.android.gms.maps.model.LatLng(latitude, longitude);
    }

    /**
     * Wraps the same coordinates in the org.xms.g LatLng type, with the same non-null requirement.
     */
    public LatLng getCoordinate() {
        return new LatLng(latitude, longitude);
    }

    /**
     * Returns the same field as getPhone, to satisfy the interface.
     */
    @Override
    public String getPhoneNumber() {
        return phone;
    }


    /**
     * Huawei maps version of the position, built fresh from the same two fields and needing both
     * to be non-null.
     */
    public com.huawei.hms.maps.model.LatLng getHMSPosition() {
        return new com.huawei.hms.maps.model.LatLng(latitude, longitude);
    }

    public int getDbID() {
        return dbID;
    }

    public boolean isSelected() {
        return selected;
    }

    @Override
    public double getDistance() {
        return distance;
    }

    public void setBusinessWorkingDays(BusinessWorkingDays businessWorkingDays) {
        this.businessWorkingDays = businessWorkingDays;
    }

    public void setDbID(int dbID) {
        this.dbID = dbID;
    }

    @Override
    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setWorkingHours(String workingHours) {
        this.workingHours = workingHours;
    }

    public void setWorkingDays(String workingDays) {
        this.workingDays = workingDays;
    }

    public void setType(List<OfficeType> type) {
        this.type = type;
    }

    public Integer getPickupAvailableAfterDays() {
        return pickupAvailableAfterDays;
    }

    public void setPickupAvailableAfterDays(Integer pickupAvailableAfterDays) {
        this.pickupAvailableAfterDays = pickupAvailableAfterDays;
    }

    public String getBusinessExceptionDays() {
        return businessExceptionDays;
    }

    public void setBusinessExceptionDays(String businessExceptionDays) {
        this.businessExceptionDays = businessExceptionDays;
    }

    public long getLocalTime() {
        return localTime;
    }

    public void setLocalTime(long localTime) {
        this.localTime = localTime;
    }

    /**
     * Objects.hash boxes each value. The field list must stay in step with equals, which compares
     * the same seventeen fields.
     */
    @Override
    public int hashCode() {
        return Objects.hash(dbID, id, latitude, longitude, description, country, countryCode, city, street, phone, workingHours, workingDays, type, businessWorkingDays, pickupAvailableAfterDays, businessExceptionDays, distance);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        MainOfficeModel that = (MainOfficeModel) obj;
        // Double.compare treats two NaN distances as equal and 0.0 against -0.0 as different,
        // unlike ==.
        return Double.compare(that.distance, distance) == 0 &&
                dbID == that.dbID &&
                Objects.equals(id, that.id) &&
                Objects.equals(latitude, that.latitude) &&
                Objects.equals(longitude, that.longitude) &&
                Objects.equals(description, that.description) &&
                Objects.equals(country, that.country) &&
                Objects.equals(countryCode, that.countryCode) &&
                Objects.equals(city, that.city) &&
                Objects.equals(street, that.street) &&
                Objects.equals(phone, that.phone) &&
                Objects.equals(workingHours, that.workingHours) &&
                Objects.equals(workingDays, that.workingDays) &&
                Objects.equals(type, that.type) &&
                Objects.equals(businessWorkingDays, that.businessWorkingDays) &&
                Objects.equals(pickupAvailableAfterDays, that.pickupAvailableAfterDays) &&
                Objects.equals(businessExceptionDays, that.businessExceptionDays);
    }

    /**
     * Prints every hashed field but not selected or localTime.
     */
    @Override
    public String toString() {
        return "MainOfficeModel{" +
                "dbID=" + dbID +
                ", id=" + id +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", description='" + description + '\'' +
                ", country='" + country + '\'' +
                ", countryCode='" + countryCode + '\'' +
                ", city='" + city + '\'' +
                ", street='" + street + '\'' +
                ", phone='" + phone + '\'' +
                ", workingHours='" + workingHours + '\'' +
                ", workingDays='" + workingDays + '\'' +
                ", type=" + type +
                ", businessWorkingDays=" + businessWorkingDays +
                ", pickupAvailableAfterDays=" + pickupAvailableAfterDays +
                ", businessExceptionDays='" + businessExceptionDays + '\'' +
                ", distance=" + distance +
                '}';
    }
}
