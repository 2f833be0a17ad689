/*
 * Request body for the rate calculation, serialized with Gson. Every SerializedName value repeats
 * its field name, so renaming a field in Java does not change the JSON key. The two country-name
 * fields are transient, so neither Gson nor Java serialization writes them.
 */
package net.galtaro.client;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Body of the rate calculation: the route, what is sent, its weight and the added services.
 * Country names travel with it for display only.
 */
public class RateCalculatorRequestModel implements Serializable {
    /**
     * The JSON keys are fixed by these annotations; the server expects these exact strings.
     */
    @SerializedName("originCity")
    private String originCity;
    @SerializedName("originPostCode")
    private String originPostCode;
    @SerializedName("originCountryCode")
    private String originCountryCode;
    /**
     * Because the field is transient, it is lost whenever the object goes through Java
     * serialization, for example as an Intent extra, and it comes back null.
     */
    private transient String originCountryName;
    @SerializedName("destinationCity")
    private String destinationCity;
    @SerializedName("destinationPostCode")
    private String destinationPostCode;
    @SerializedName("destinationCountryCode")
    private String destinationCountryCode;
    /**
     * Like originCountryName, this is transient, so it does not survive serialization and must be
     * set again after the object is restored.
     */
    private transient String destinationCountryName;
    @SerializedName("productCategory")
    private String productCategory;
    /**
     * A boxed Double, so an unset weight stays null rather than becoming 0.0.
     */
    @SerializedName("totalWeight")
    private Double totalWeight;
    @SerializedName("weightUnit")
    private String weightUnit;
    /**
     * The setter stores the caller's list itself, so later changes to that list show up in the
     * body.
     */
    @SerializedName("services")
    private List<String> services;

    public String getOriginCity() {
        return originCity;
    }

    public void setOriginCity(String originCity) {
        this.originCity = originCity;
    }

    public String getOriginPostCode() {
        return originPostCode;
    }

    public void setOriginPostCode(String originPostCode) {
        this.originPostCode = originPostCode;
    }

    public String getOriginCountryCode() {
        return originCountryCode;
    }

    public void setOriginCountryCode(String originCountryCode) {
        this.originCountryCode = originCountryCode;
    }

    /**
     * Returns null after the object has been deserialized, because the field is transient.
     */
    public String getOriginCountryName() {
        return originCountryName;
    }

    public void setOriginCountryName(String originCountryName) {
        this.originCountryName = originCountryName;
    }

    public String getDestinationCity() {
        return destinationCity;
    }

    public void setDestinationCity(String destinationCity) {
        this.destinationCity = destinationCity;
    }

    public String getDestinationPostCode() {
        return destinationPostCode;
    }

    public void setDestinationPostCode(String destinationPostCode) {
        this.destinationPostCode = destinationPostCode;
    }

    public String getDestinationCountryCode() {
        return destinationCountryCode;
    }

    public void setDestinationCountryCode(String destinationCountryCode) {
        this.destinationCountryCode = destinationCountryCode;
    }

    public String getDestinationCountryName() {
        return destinationCountryName;
    }

    public void setDestinationCountryName(String destinationCountryName) {
        this.destinationCountryName = destinationCountryName;
    }

    public String getProductCategory() {
        return productCategory;
    }

    public void setProductCategory(String productCategory) {
        this.productCategory = productCategory;
    }

    public Double getTotalWeight() {
        return totalWeight;
    }

    public void setTotalWeight(Double totalWeight) {
        this.totalWeight = totalWeight;
    }

    public String getWeightUnit() {
        return weightUnit;
    }

    public void setWeightUnit(String weightUnit) {
        this.weightUnit = weightUnit;
    }

    public List<String> getServices() {
        return services;
    }

    public void setServices(List<String> services) {
        // No copy is made here; the field and the caller share the same list.
        this.services = services;
    }
}
