/*
 * Gson request body describing an area by country code, city, zip code and state, with an origin
 * flag and an optional phone number, written under capitalised JSON keys. Fields are set only by
 * the constructors and have getters only.
 */
package net.galtaro.model;

import com.google.gson.annotations.SerializedName;

public class VerifyAreaRequest {

    @SerializedName("CountryCode")
    private String countryCode;
    @SerializedName("City")
    private String city;
    @SerializedName("ZipCode")
    private String zipCode;
    @SerializedName("State")
    private String state;

    /**
     * Boxed Boolean, so it can be null; it is read back through getOrigin.
     */
    @SerializedName("IsOrigin")
    private Boolean isOrigin;

    @SerializedName("PhoneNumber")
    private String phoneNumber;

    /**
     * Leaves phoneNumber null; the six-argument constructor below is identical except that it also
     * sets it.
     */
    public VerifyAreaRequest(String countryCode, String city, String zipCode, String state, Boolean isOrigin) {
        this.countryCode = countryCode;
        this.city = city;
        this.zipCode = zipCode;
        this.state = state;
        this.isOrigin = isOrigin;
    }

    public VerifyAreaRequest(String countryCode, String city, String zipCode, String state, Boolean isOrigin, String phoneNumber) {
        this.countryCode = countryCode;
        this.city = city;
        this.zipCode = zipCode;
        this.state = state;
        this.isOrigin = isOrigin;
        this.phoneNumber = phoneNumber;
    }

    public String getCity() {
        return city;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public Boolean getOrigin() {
        return isOrigin;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getState() {
        return state;
    }

    public String getZipCode() {
        return zipCode;
    }
}
