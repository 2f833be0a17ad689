/*
 * Carries the map information for one shipment: a numeric type, a description, and two coordinates
 * for the current position and the destination, with a collection point id alongside. Every field
 * is marked @Expose, so all of them survive a Gson instance that serializes only exposed fields.
 * The constructor sets four fields, and collectionPointId stays 0 until setCollectionPointId is
 * called.
 */
package net.galtaro.model;

import androidx.room.Embedded;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import net.galtaro.maps.Coordinate;

public class MapViewInfoModel implements Serializable {

    /**
     * Codes 0 to 8 named for the type field. Neither the constructor nor setType checks that a
     * value is one of them.
     */
    public static final int NONE = 0;
    public static final int EXPRESS = 1;
    public static final int DOMESTIC = 2;
    public static final int CUSTOMS = 3;
    public static final int DELIVERED = 4;
    public static final int COLLECTED = 5;
    public static final int READY_FOR_COLLECTION = 6;
    public static final int LIVE_TRACKING = 7;
    public static final int NOT_RECEIVED = 8;

    @Expose
    @SerializedName("type")
    private int type;

    @Expose
    @SerializedName("description")
    private String description;

    @Embedded
    @Expose
    @SerializedName("shipmentCurrentGeoPoint")
    private Coordinate shipmentCurrentGeoPoint;

    @Embedded
    @Expose
    @SerializedName("shipmentDestinationGeoPoint")
    private Coordinate shipmentDestinationGeoPoint;

    @Embedded
    @Expose
    @SerializedName("collectionPointId")
    private int collectionPointId;

    /**
     * Takes the type code as a plain int, so any value is stored as given.
     */
    public MapViewInfoModel(int type, String description, Coordinate shipmentCurrentGeoPoint, Coordinate shipmentDestinationGeoPoint) {
        this.type = type;
        this.description = description;
        this.shipmentCurrentGeoPoint = shipmentCurrentGeoPoint;
        this.shipmentDestinationGeoPoint = shipmentDestinationGeoPoint;
    }

    public int getCollectionPointId() {
        return collectionPointId;
    }

    public String getDescription() {
        return description;
    }

    public Coordinate getShipmentCurrentGeoPoint() {
        return shipmentCurrentGeoPoint;
    }

    public Coordinate getShipmentDestinationGeoPoint() {
        return shipmentDestinationGeoPoint;
    }

    public int getType() {
        return type;
    }

    public void setCollectionPointId(int collectionPointId) {
        this.collectionPointId = collectionPointId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setShipmentCurrentGeoPoint(Coordinate shipmentCurrentGeoPoint) {
        this.shipmentCurrentGeoPoint = shipmentCurrentGeoPoint;
    }

    public void setShipmentDestinationGeoPoint(Coordinate shipmentDestinationGeoPoint) {
        this.shipmentDestinationGeoPoint = shipmentDestinationGeoPoint;
    }

    public void setType(int type) {
        this.type = type;
    }
}
