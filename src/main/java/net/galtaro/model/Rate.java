package net.galtaro.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The price of a rate-calculator product. value is boxed, so callers unbox it with doubleValue.
 */
public class Rate implements Serializable {
    @SerializedName("value")
    private Double value;
    @SerializedName("currency")
    private String currency;

    public String getCurrency() {
        return currency;
    }

    public Double getValue() {
        return value;
    }
}
