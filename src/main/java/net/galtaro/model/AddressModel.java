/*
 * Holds one address and maps each field to the JSON key named in its Gson annotation. It also
 * turns the address into display strings: getAddressSummary joins the unit, building and street
 * parts with the city and postal code, and getPickupAddressSummary builds a shorter form that
 * starts with the description. getCountry resolves the stored country code to a name through the
 * application-wide countryHelper. equals, hashCode and toString cover every field except area and
 * state, and no constructor sets those two, so they are filled only by deserialization or by their
 * setters.
 */
package net.galtaro.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import net.galtaro.MainApplication;
import net.galtaro.helpers.CountryHelper;
import net.galtaro.maps.Coordinate;

public class AddressModel implements Serializable {
    @SerializedName("id")
    private int id;
    @SerializedName("alias")
    private String alias;
    @SerializedName("countryCode")
    private String countryCode;
    @SerializedName("city")
    private String city;
    @SerializedName("district")
    private String district;
    @SerializedName("street")
    private String street;
    @SerializedName("buildingNumber")
    private String buildingNumber;
    @SerializedName("buildingName")
    private String buildingName;
    @SerializedName("floor")
    private String floor;
    @SerializedName("flatNumber")
    private String flatNumber;
    @SerializedName("longitude")
    private double longitude;
    @SerializedName("latitude")
    private double latitude;
    @SerializedName("description")
    private String description;
    @SerializedName("postalCode")
    private String postalCode;
    @SerializedName("label")
    private String label;
    @SerializedName("completed")
    private boolean completed;
    @SerializedName("area")
    private String area;
    @SerializedName("state")
    private String state;
    @SerializedName("isPrimary")
    private boolean isPrimary;
    @SerializedName("neighborhood")
    private String neighborhood;

    /**
     * Takes latitude before longitude, the reverse of the field declaration order, so callers must
     * pass the two in that order; area and state stay null.
     */
    public AddressModel(int id, String alias, String countryCode, String city, String district, String street, String buildingNumber, String buildingName, String floor, String flatNumber, double latitude, double longitude, String description, String postalCode, String label, boolean completed, boolean isPrimary, String neighborhood) {
        this.id = id;
        this.alias = alias;
        this.countryCode = countryCode;
        this.city = city;
        this.district = district;
        this.street = street;
        this.buildingNumber = buildingNumber;
        this.buildingName = buildingName;
        this.floor = floor;
        this.flatNumber = flatNumber;
        this.longitude = longitude;
        this.latitude = latitude;
        this.description = description;
        this.postalCode = postalCode;
        this.label = label;
        this.completed = completed;
        this.isPrimary = isPrimary;
        this.neighborhood = neighborhood;
    }

    /**
     * Compares every field except area and state. Strings are compared with equals, and two nulls
     * count as equal. Coordinates are compared with Double.compare, so NaN matches NaN but 0.0 and
     * -0.0 differ. Two addresses that differ only in area or state are therefore equal.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (object == null || getClass() != object.getClass()) return false;

        AddressModel that = (AddressModel) object;

        if (id != that.id) return false;
        if (Double.compare(that.longitude, longitude) != 0) return false;
        if (Double.compare(that.latitude, latitude) != 0) return false;
        if (completed != that.completed) return false;
        if (isPrimary != that.isPrimary) return false;
        if (alias != null ? !alias.equals(that.alias) : that.alias != null) return false;
        if (countryCode != null ? !countryCode.equals(that.countryCode) : that.countryCode != null)
            return false;
        if (city != null ? !city.equals(that.city) : that.city != null) return false;
        if (district != null ? !district.equals(that.district) : that.district != null)
            return false;
        if (street != null ? !street.equals(that.street) : that.street != null) return false;
        if (buildingNumber != null ? !buildingNumber.equals(that.buildingNumber) : that.buildingNumber != null)
            return false;
        if (buildingName != null ? !buildingName.equals(that.buildingName) : that.buildingName != null)
            return false;
        if (floor != null ? !floor.equals(that.floor) : that.floor != null) return false;
        if (flatNumber != null ? !flatNumber.equals(that.flatNumber) : that.flatNumber != null)
            return false;
        if (description != null ? !description.equals(that.description) : that.description != null)
            return false;
        if (postalCode != null ? !postalCode.equals(that.postalCode) : that.postalCode != null)
            return false;
        if (label != null ? !label.equals(that.label) : that.label != null) return false;
        return neighborhood != null ? neighborhood.equals(that.neighborhood) : that.neighborhood == null;
    }

    /**
     * @return Readable address summary of the model [String]
     */
    public String getAddressSummary() {
        // Appends the parts from the smallest unit to the largest and skips each one that is null
        // or empty, then always adds the city, then the postal code. Flat "4", floor "2", building
        // number "12", street "Main St", city "Springfield" and postal code "12345" give "Flat 4,
        // Floor 2, 12 Main St, Springfield, 12345".
        StringBuilder builder = new StringBuilder();

        if (!TextUtils.isEmpty(getFlatNumber())) {
            builder.append("Flat ").append(getFlatNumber()).append(", ");
        }
        if (!TextUtils.isEmpty(getFloor())) {
            builder.append("Floor ").append(getFloor()).append(", ");
        }
        if (!TextUtils.isEmpty(getBuildingName())) {
            builder.append(getBuildingName()).append(", ");
        }
        // The building number is followed by a space rather than a comma so that it runs into the
        // street name, as in "12 Main St". With no street, the district or city follows that space
        // directly.
        if (!TextUtils.isEmpty(getBuildingNumber())) {
            builder.append(getBuildingNumber()).append(" ");
        }
        if (!TextUtils.isEmpty(getStreet())) {
            builder.append(getStreet()).append(", ");
        }
        if (!TextUtils.isEmpty(getDistrict())) {
            builder.append(getDistrict()).append(", ");
        }

        // The city is appended without a check, so it is the one part always written. Every
        // earlier part ends in a separator ready for it.
        builder.append(getCity());

        // Reads through getPostalCode, which turns null into an empty string, so the leading comma
        // is written only when a real code exists.
        if (!TextUtils.isEmpty(getPostalCode())) {
            builder.append(", ").append(getPostalCode());
        }

        return builder.toString();
    }

    /**
     * @return Country name of the selected address
     */
    public String getCountry() {
        // Looks the stored code up through the shared MainApplication.countryHelper. A code it
        // does not know raises CountryNotFoundException, which is printed and turned into an empty
        // name, so callers get a string rather than an exception.
        try {
            return MainApplication.countryHelper.findByIso2Code(countryCode).getCountry();
        } catch (CountryHelper.CountryNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * @return Formatted Address [String]
     */
    public String getPickupAddressSummary() {
        // Description comes first, and city is added only when the description does not already
        // contain it (case-sensitive). The string ends with the country code, not the name.
        // Description "Tower A, Springfield", city "Springfield", code "US" give "Tower A,
        // Springfield, US". After a non-empty description a null city is skipped, since
        // String.contains rejects null.
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(getDescription())) {
            builder.append(getDescription()).append(", ");
            if (getCity() != null && !getDescription().contains(getCity())) {
                builder.append(getCity()).append(", ");
            }
        } else {
            builder.append(getCity()).append(", ");
        }
        builder.append(getCountryCode());
        return builder.toString();
    }

    /**
     * Folds in the same fields that equals compares, in declaration order, using the usual
     * multiply-by-31 step, so equal addresses always hash alike. Adding a field to one of the two
     * methods means adding it to the other.
     */
    @Override
    public int hashCode() {
        int result = id;
        long temp;
        result = 31 * result + (alias != null ? alias.hashCode() : 0);
        result = 31 * result + (countryCode != null ? countryCode.hashCode() : 0);
        result = 31 * result + (city != null ? city.hashCode() : 0);
        result = 31 * result + (district != null ? district.hashCode() : 0);
        result = 31 * result + (street != null ? street.hashCode() : 0);
        result = 31 * result + (buildingNumber != null ? buildingNumber.hashCode() : 0);
        result = 31 * result + (buildingName != null ? buildingName.hashCode() : 0);
        result = 31 * result + (floor != null ? floor.hashCode() : 0);
        result = 31 * result + (flatNumber != null ? flatNumber.hashCode() : 0);
        // Each double is turned into its 64-bit pattern and the high and low halves are XORed into
        // one int, the same mix Double.hashCode uses. This agrees with Double.compare in equals.
        temp = Double.doubleToLongBits(longitude);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(latitude);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (postalCode != null ? postalCode.hashCode() : 0);
        result = 31 * result + (label != null ? label.hashCode() : 0);
        result = 31 * result + (completed ? 1 : 0);
        result = 31 * result + (isPrimary ? 1 : 0);
        result = 31 * result + (neighborhood != null ? neighborhood.hashCode() : 0);
        return result;
    }

    /**
     * Copies every field except area and state, which stay null in the copy. All copied fields are
     * primitives or immutable Strings, so later setter calls on either object do not affect the
     * other.
     */
    public AddressModel(AddressModel model) {
        this.id = model.id;
        this.alias = model.alias;
        this.countryCode = model.countryCode;
        this.city = model.city;
        this.district = model.district;
        this.street = model.street;
        this.buildingNumber = model.buildingNumber;
        this.buildingName = model.buildingName;
        this.floor = model.floor;
        this.flatNumber = model.flatNumber;
        this.longitude = model.longitude;
        this.latitude = model.latitude;
        this.description = model.description;
        this.postalCode = model.postalCode;
        this.label = model.label;
        this.completed = model.completed;
        this.isPrimary = model.isPrimary;
        this.neighborhood = model.neighborhood;
    }

    /**
     * Builds an address from a map point and free text only: id is 0, both flags are false and
     * every other text field is null until set.
     */
    public AddressModel(Coordinate coordinate, String description) {
        this.latitude = coordinate.getLatitude();
        this.longitude = coordinate.getLongitude();
        this.description = description;
    }

    /**
     * Carries only the id, with every other field left at its default.
     */
    public AddressModel(int id) {
        this.id = id;
    }

    /**
     * Carries only the country code, which is enough for getCountry to resolve a name.
     */
    public AddressModel(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getAlias() {
        return alias;
    }

    public String getArea() {
        return area;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public String getBuildingNumber() {
        return buildingNumber;
    }

    public String getCity() {
        return city;
    }

    /**
     * Builds a new Coordinate from the current latitude and longitude on every call, so it
     * reflects any setter changes made since.
     */
    public Coordinate getCoordinate() {
        return new Coordinate(latitude, longitude);
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getDescription() {
        return description;
    }

    public String getDistrict() {
        return district;
    }

    public String getFlatNumber() {
        return flatNumber;
    }

    public String getFloor() {
        return floor;
    }

    public int getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getNeighborhood() {
        return neighborhood;
    }

    /**
     * Returns an empty string instead of null, unlike the other text getters. equals, hashCode and
     * toString read the raw field, so there a missing code stays null.
     */
    public String getPostalCode() {
        return postalCode == null ? "" : postalCode;
    }

    public String getState() {
        return state;
    }

    public String getStreet() {
        return street;
    }

    public boolean isCompleted() {
        return completed;
    }

    public boolean isPrimary() {
        return isPrimary;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public void setBuildingNumber(String buildingNumber) {
        this.buildingNumber = buildingNumber;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setFlatNumber(String flatNumber) {
        this.flatNumber = flatNumber;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setNeighborhood(String neighborhood) {
        this.neighborhood = neighborhood;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setPrimary(boolean primary) {
        isPrimary = primary;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    /**
     * Lists the same fields as equals, leaving out area and state. Every text value is quoted
     * except neighborhood.
     */
    @Override
    public String toString() {
        return "AddressModel{" +
                "id=" + id +
                ", alias='" + alias + '\'' +
                ", countryCode='" + countryCode + '\'' +
                ", city='" + city + '\'' +
                ", district='" + district + '\'' +
                ", street='" + street + '\'' +
                ", buildingNumber='" + buildingNumber + '\'' +
                ", buildingName='" + buildingName + '\'' +
                ", floor='" + floor + '\'' +
                ", flatNumber='" + flatNumber + '\'' +
                ", longitude=" + longitude +
                ", latitude=" + latitude +
                ", description='" + description + '\'' +
                ", postalCode='" + postalCode + '\'' +
                ", label='" + label + '\'' +
                ", completed=" + completed +
                ", isPrimary=" + isPrimary +
                ", neighborhood=" + neighborhood +
                '}';
    }
}
