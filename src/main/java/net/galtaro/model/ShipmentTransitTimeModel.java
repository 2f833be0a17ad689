/*
 * Holds transit-time figures for a shipment: six stage values kept as strings plus a whole-day
 * count, filled from JSON by Gson. It does no parsing or arithmetic, so callers must interpret the
 * text themselves.
 */
package net.galtaro.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ShipmentTransitTimeModel implements Serializable {

    /**
     * Stage values are kept as the text received. Nothing here converts them to numbers or dates,
     * so any sum or comparison must parse them first.
     */
    @SerializedName("originProcessing")
    @Expose
    private String originProcessing;
    @SerializedName("transit")
    @Expose
    private String transit;
    @SerializedName("customsClearance")
    @Expose
    private String customsClearance;
    @SerializedName("destinationProcessing")
    @Expose
    private String destinationProcessing;
    @SerializedName("predictedOTD")
    @Expose
    private String predictedOTD;
    @SerializedName("totalAdjustedOTD")
    @Expose
    private String totalAdjustedOTD;
    /**
     * The only numeric field. With no no-arg constructor Gson skips the constructor, so a missing
     * daysToArrive reads as 0 and cannot be told apart from an explicit 0.
     */
    @SerializedName("daysToArrive")
    @Expose
    private int daysToArrive;

    /**
     * Assigns all seven fields straight from the arguments without checks, so null strings stay
     * null.
     */
    public ShipmentTransitTimeModel(String originProcessing, String transit, String customsClearance, String destinationProcessing, String predictedOTD, String totalAdjustedOTD, int daysToArrive) {
        this.originProcessing = originProcessing;
        this.transit = transit;
        this.customsClearance = customsClearance;
        this.destinationProcessing = destinationProcessing;
        this.predictedOTD = predictedOTD;
        this.totalAdjustedOTD = totalAdjustedOTD;
        this.daysToArrive = daysToArrive;
    }

    public String getCustomsClearance() {
        return customsClearance;
    }

    public int getDaysToArrive() {
        return daysToArrive;
    }

    public String getDestinationProcessing() {
        return destinationProcessing;
    }

    public String getOriginProcessing() {
        return originProcessing;
    }

    public String getPredictedOTD() {
        return predictedOTD;
    }

    public String getTotalAdjustedOTD() {
        return totalAdjustedOTD;
    }

    public String getTransit() {
        return transit;
    }

    public void setCustomsClearance(String customsClearance) {
        this.customsClearance = customsClearance;
    }

    /**
     * Each setter replaces one field with no validation; a negative daysToArrive is stored as
     * given.
     */
    public void setDaysToArrive(int daysToArrive) {
        this.daysToArrive = daysToArrive;
    }

    public void setDestinationProcessing(String destinationProcessing) {
        this.destinationProcessing = destinationProcessing;
    }

    public void setOriginProcessing(String originProcessing) {
        this.originProcessing = originProcessing;
    }

    public void setPredictedOTD(String predictedOTD) {
        this.predictedOTD = predictedOTD;
    }

    public void setTotalAdjustedOTD(String totalAdjustedOTD) {
        this.totalAdjustedOTD = totalAdjustedOTD;
    }

    public void setTransit(String transit) {
        this.transit = transit;
    }
}
