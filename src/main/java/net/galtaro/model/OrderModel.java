/*
 * Immutable order reference with an external id, an ETA string and a type id, mapped to JSON under
 * capitalised keys.
 */
package net.galtaro.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrderModel implements Serializable {

    /**
     * Held as a byte, so type ids are limited to -128 through 127.
     */
    @SerializedName("TypeId")
    private byte typeId;

    @SerializedName("ExternalId")
    private String externalId;

    @SerializedName("ETA")
    private String eta;

    public OrderModel(String externalId, String eta, byte typeId) {
        this.externalId = externalId;
        this.eta = eta;
        this.typeId = typeId;
    }

    public String getEta() {
        return eta;
    }

    public String getExternalId() {
        return externalId;
    }

    public byte getTypeId() {
        return typeId;
    }
}
