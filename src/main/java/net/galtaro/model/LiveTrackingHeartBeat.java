/*
 * Carries one courier position update: latitude, longitude, trip and courier ids, and the related
 * orders. toLatLng turns the position into a map LatLng.
 */
package net.galtaro.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import org.xms.g.maps.model.LatLng;

public class LiveTrackingHeartBeat implements Serializable {

    @SerializedName("Latitude")
    private Double latitude;

    @SerializedName("Longitude")
    private Double longitude;

    @SerializedName("TripId")
    private int tripId;

    @SerializedName("CourierId")
    private int courierId;

    @SerializedName("Orders")
    private List<OrderModel> orders;

    public LiveTrackingHeartBeat(Double latitude, Double longitude, int tripId, int courierId, List<OrderModel> orders) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.tripId = tripId;
        this.courierId = courierId;
        this.orders = orders;
    }

    public int getCourierId() {
        return courierId;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public List<OrderModel> getOrders() {
        return orders;
    }

    public int getTripId() {
        return tripId;
    }

    /**
     * Orders are the only field that can be replaced after construction.
     */
    public void setOrders(List<OrderModel> orders) {
        this.orders = orders;
    }

    /**
     * Latitude and longitude are boxed Doubles that are unboxed here, so a null in either throws
     * NullPointerException.
     */
    public LatLng toLatLng() {
        return new LatLng(this.latitude, this.longitude);
    }

}
