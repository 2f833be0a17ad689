package net.galtaro.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A weight value with its unit ("KG" or the other unit label), sent as totalActualWeight of a
 * pickup.
 */
public class Weight implements Serializable {
    @SerializedName("value")
    private Double value;
    @SerializedName("unit")
    private String unit;

    public Weight(Double value, String unit) {
        this.value = value;
        this.unit = unit;
    }
}
