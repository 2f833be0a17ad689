package net.galtaro.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The latest status of a shipment. status is a ShipmentStatus index; the colour, icon and steps
 * image are looked up from it, so an index of 25 or more gives the values of ShipmentStatus.none.
 */
public class LastUpdateInfo implements Serializable {

    @SerializedName("status")
    private int status;
    @SerializedName("statusDescription")
    private String statusDescription;
    @SerializedName("description")
    private String description;

    public String getDescription() {
        return description;
    }

    public int getStatusColor() {
        return ShipmentStatus.getColor(status);
    }

    public String getStatusDescription() {
        return statusDescription;
    }

    public int getStatusIcon() {
        return ShipmentStatus.getStatusIcon(status);
    }

    public int getStepsImage() {
        return ShipmentStatus.getStepsImage(status);
    }
}
