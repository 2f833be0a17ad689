package net.galtaro.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.ParseException;
import java.util.Date;

import net.galtaro.client.Format;
import net.galtaro.maps.Coordinate;

/**
 * One shipment as read from the shipments endpoints and kept by ShipmentsStore. Gson fills it
 * through the implicit no-arg constructor, and it is Serializable so it can travel in Intents; all
 * its parts (scheduling, map view, charges, live tracking, last update) are Serializable too.
 */
public class ShipmentModel implements Serializable {

    @SerializedName("id")
    private long id;
    @SerializedName("shipmentNumber")
    private String shipmentNumber;
    /**
     * Also the type name that ShipmentDescription.fromType maps to an icon, e.g. "apparel".
     */
    @SerializedName("shipmentDescription")
    private String shipmentDescription;
    @SerializedName("supplier")
    private String supplier;
    @SerializedName("shipperName")
    private String shipperName;
    /**
     * MM/dd/yyyy, as parsed with Format.usDate by ShipmentView.
     */
    @SerializedName("expectedDeliveryDate")
    private String expectedDeliveryDate;
    @SerializedName("expectedDeliveryDays")
    private int expectedDeliveryDays;
    /**
     * Fraction of the route covered, 0 to 1, used to place markers along the route.
     */
    @SerializedName("trackingProgress")
    private double trackingProgress;
    @SerializedName("originGeoPoint")
    private Coordinate originGeoPoint;
    @SerializedName("destinationGeoPoint")
    private Coordinate destinationGeoPoint;
    @SerializedName("mapViewInfo")
    private MapViewInfoModel mapViewInfo;
    @SerializedName("schedulingInfo")
    private ShipmentSchedulingModel schedulingInfo;
    @SerializedName("chargesInfo")
    private ShipmentCharges chargesInfo;
    @SerializedName("liveTrackingInfo")
    private LiveTrackingInfo liveTrackingInfo;
    @SerializedName("lastUpdateInfo")
    private LastUpdateInfo lastUpdateInfo;
    @SerializedName("outgoing")
    private boolean outgoing;
    /**
     * "EXP" or "DOM".
     */
    @SerializedName("productGroup")
    private String productGroup;
    @SerializedName("destinationCityEn")
    private String destinationCityEn;
    @SerializedName("weight")
    private double weight;
    @SerializedName("weightUnit")
    private String weightUnit;
    @SerializedName("deliveredTo")
    private String deliveredTo;
    /**
     * MM/dd/yyyy hh:mm:ss aa, parsed with Format.usDateTime12.
     */
    @SerializedName("actualDeliveryDate")
    private String actualDeliveryDate;
    /**
     * The courier pickup booked for an outgoing shipment: its guid (for pickup/{guid}/cancel) and
     * its status, a ShipmentStatus index. Null when no pickup was booked in the app.
     */
    @SerializedName("galtaroNowDetails")
    private GaltaroNowDetails galtaroNowDetails;

    /**
     * The collection office, set on the client once it has been fetched. It has no JSON key.
     */
    private MainOfficeModel mainOfficeModel;
    /**
     * Local selection state in the payable list. transient keeps it out of Gson and Java
     * serialization, so it starts false on every parsed copy.
     */
    private transient boolean selected;

    /**
     * A null date string gives null. A string that Format.usDateTime12 cannot parse throws
     * ParseException.
     */
    public Date getActualDeliveryDateObject() throws ParseException {
        if (actualDeliveryDate != null)
            return Format.usDateTime12.parse(actualDeliveryDate);
        return null;
    }

    public ShipmentCharges getChargesInfo() {
        return chargesInfo;
    }

    public String getDeliveredTo() {
        return deliveredTo;
    }

    public String getDestinationCityEn() {
        return destinationCityEn;
    }

    public Coordinate getDestinationGeoPoint() {
        return destinationGeoPoint;
    }

    public String getExpectedDeliveryDate() {
        return expectedDeliveryDate;
    }

    public int getExpectedDeliveryDays() {
        return expectedDeliveryDays;
    }

    public long getId() {
        return id;
    }

    public GaltaroNowDetails getGaltaroNowDetails() {
        return galtaroNowDetails;
    }

    public LastUpdateInfo getLastUpdateInfo() {
        return lastUpdateInfo;
    }

    public LiveTrackingInfo getLiveTrackingInfo() {
        return liveTrackingInfo;
    }

    public MainOfficeModel getMainOfficeModel() {
        return mainOfficeModel;
    }

    public MapViewInfoModel getMapViewInfo() {
        return mapViewInfo;
    }

    public Coordinate getOriginGeoPoint() {
        return originGeoPoint;
    }

    public String getProductGroup() {
        return productGroup;
    }

    public ShipmentSchedulingModel getSchedulingInfo() {
        return schedulingInfo;
    }

    public String getShipmentDescription() {
        return shipmentDescription;
    }

    /**
     * Unknown, null or empty descriptions give the OTHERS icon.
     */
    public int getShipmentDescriptionIcon() {
        return ShipmentDescription.fromType(shipmentDescription).getIcon();
    }

    public String getShipmentNumber() {
        return shipmentNumber;
    }

    public String getShipperName() {
        return shipperName;
    }

    public String getSupplier() {
        return supplier;
    }

    public double getTrackingProgressDouble() {
        return trackingProgress;
    }

    public double getWeight() {
        return weight;
    }

    public String getWeightUnit() {
        return weightUnit;
    }

    public boolean isOutgoing() {
        return outgoing;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setLastUpdateInfo(LastUpdateInfo lastUpdateInfo) {
        this.lastUpdateInfo = lastUpdateInfo;
    }

    public void setMainOfficeModel(MainOfficeModel mainOfficeModel) {
        this.mainOfficeModel = mainOfficeModel;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
