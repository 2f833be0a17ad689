/*
 * Mutable pair of city name and post code, mapped by Gson to the keys city and postCode, with
 * value equality over both fields.
 */
package net.galtaro.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class City implements Serializable {
    @SerializedName("city")
    private String city;
    @SerializedName("postCode")
    private String postCode;

    public City(String city, String postCode) {
        this.city = city;
        this.postCode = postCode;
    }

    /**
     * Null-safe on each field: two Cities with the same name and a null postCode are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        City city1 = (City) o;

        if (city != null ? !city.equals(city1.city) : city1.city != null) return false;
        return !(postCode != null ? !postCode.equals(city1.postCode) : city1.postCode != null);

    }

    /**
     * Uses the same two fields as equals. Because the setters change those fields, a City altered
     * while held in a HashSet or used as a HashMap key can no longer be found there.
     */
    @Override
    public int hashCode() {
        int result = city != null ? city.hashCode() : 0;
        result = 31 * result + (postCode != null ? postCode.hashCode() : 0);
        return result;
    }

    public String getCity() {
        return city;
    }

    public String getPostCode() {
        return postCode;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }
}
