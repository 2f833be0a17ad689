/*
 * Request body holding a list of shipment ids and a contactless toggle, which Gson writes under
 * the keys ShipmentIds and ToggleContactless.
 */
package net.galtaro.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ScheduleDeliveryTypeRequest {

    @Expose
    @SerializedName("ShipmentIds")
    private List<Long> shipmentIds;

    @Expose
    @SerializedName("ToggleContactless")
    private Boolean toggleContactless;

    public ScheduleDeliveryTypeRequest(List<Long> shipmentIds, Boolean toggleContactless) {
        this.shipmentIds = shipmentIds;
        this.toggleContactless = toggleContactless;
    }

    public List<Long> getShipmentIds() {
        return shipmentIds;
    }

    public Boolean getToggleContactless() {
        return toggleContactless;
    }

    public void setShipmentIds(List<Long> shipmentIds) {
        this.shipmentIds = shipmentIds;
    }

    public void setToggleContactless(Boolean toggleContactless) {
        this.toggleContactless = toggleContactless;
    }
}
