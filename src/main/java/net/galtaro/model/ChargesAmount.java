/*
 * Mutable amount-and-currency pair that Gson maps to the keys currencyCode and value.
 */
package net.galtaro.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ChargesAmount implements Serializable {
    @SerializedName("currencyCode")
    private String currencyCode;
    @SerializedName("value")
    private double value;

    /**
     * Arguments come value first, the reverse of the field order, so new ChargesAmount(12.5,
     * "EUR") sets value to 12.5.
     */
    public ChargesAmount(double value, String currencyCode) {
        this.currencyCode = currencyCode;
        this.value = value;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public double getValue() {
        return value;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setValue(double value) {
        this.value = value;
    }
}
