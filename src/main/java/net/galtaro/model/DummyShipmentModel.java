/*
 * Holds two lists of ShipmentModel, one active and one historical, which Gson fills from the keys
 * "activeShipmentsList" and "historicalShipmentsList"; callers may also replace either list
 * through the setters.
 */
package net.galtaro.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DummyShipmentModel implements Serializable {

    /**
     * Both lists start empty and the class has only the implicit no-arg constructor, so when the
     * JSON lacks a key the getter returns an empty list rather than null.
     */
    @SerializedName("activeShipmentsList")
    @Expose
    private List<ShipmentModel> activeShipmentsList = new ArrayList<>();


    @SerializedName("historicalShipmentsList")
    @Expose
    private List<ShipmentModel> historicalShipmentsList = new ArrayList<>();

    public List<ShipmentModel> getActiveShipmentsList() {
        return activeShipmentsList;
    }

    public List<ShipmentModel> getHistoricalShipmentsList() {
        return historicalShipmentsList;
    }

    public void setActiveShipmentsList(List<ShipmentModel> activeShipmentsList) {
        this.activeShipmentsList = activeShipmentsList;
    }

    public void setHistoricalShipmentsList(List<ShipmentModel> historicalShipmentsList) {
        this.historicalShipmentsList = historicalShipmentsList;
    }
}
