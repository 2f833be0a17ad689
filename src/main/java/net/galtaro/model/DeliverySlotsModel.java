/*
 * Carries the delivery dates offered for a route, together with the route reference and whether a
 * preferred date must be chosen; all three are fixed by the constructor and only read afterwards.
 */
package net.galtaro.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DeliverySlotsModel implements java.io.Serializable{
    @SerializedName("availableDeliverySlots")
    private List<AvailableDeliveryDate> availableDeliveryDates;
    @SerializedName("routeReference")
    private int routeReference;
    private boolean preferredDateRequired;

    public DeliverySlotsModel(int routeReference, List< AvailableDeliveryDate> availableDeliveryDates, boolean preferredDateRequired) {
        this.routeReference = routeReference;
        this.availableDeliveryDates = availableDeliveryDates;
        this.preferredDateRequired = preferredDateRequired;
    }

    public List< AvailableDeliveryDate> getAvailableDeliveryDates() {
        return availableDeliveryDates;
    }

    public int getRouteReference() {
        return routeReference;
    }

    public boolean isPreferredDateRequired() {
        return preferredDateRequired;
    }

}
