/*
 * Pairs an origin and a destination, each given as a country code and a city name. Fields are set
 * only in the constructor and read through getters, so an instance does not change after creation.
 * Serializable lets it travel wherever Java serialization is used.
 */
package net.galtaro.model;

import java.io.Serializable;

public class AdditionalServicesRequestModel implements Serializable {

    private String originCountryCode;
    private String originCity;
    private String destinationCountryCode;
    private String destinationCity;

    public AdditionalServicesRequestModel(String originCountryCode, String originCity, String destinationCountryCode, String destinationCity) {
        this.originCountryCode = originCountryCode;
        this.originCity = originCity;
        this.destinationCountryCode = destinationCountryCode;
        this.destinationCity = destinationCity;
    }

    public String getDestinationCity() {
        return destinationCity;
    }

    public String getDestinationCountryCode() {
        return destinationCountryCode;
    }

    public String getOriginCity() {
        return originCity;
    }

    public String getOriginCountryCode() {
        return originCountryCode;
    }
}
