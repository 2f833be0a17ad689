/*
 * Describes the courier on a tracked trip: name, phone, trip and courier ids, courier type with
 * its description, and the last known position with the time it was recorded. The constructor sets
 * only name and phone; every other field stays null or 0 until its setter is called.
 */
package net.galtaro.model;

import java.io.Serializable;

import net.galtaro.maps.Coordinate;

public class LiveTrackingInfo implements Serializable {

    private String courierName;
    private String courierPhone;
    private int tripID;
    private int courierID;
    /**
     * courierType is a plain int, and its text is held separately in courierTypeDescription;
     * nothing here keeps the two in step.
     */
    private int courierType;
    private String courierTypeDescription;

    /**
     * Java serialization of this object also writes this Coordinate, so it succeeds only if
     * Coordinate is Serializable or the field is null.
     */
    private Coordinate courierLastPosition;
    /**
     * Kept as a string exactly as set; nothing here parses or checks its format.
     */
    private String courierLastPositionUpdateDateTime;

    public LiveTrackingInfo(String courierName, String courierPhone) {
        this.courierName = courierName;
        this.courierPhone = courierPhone;
    }

    public int getCourierID() {
        return courierID;
    }

    public Coordinate getCourierLastPosition() {
        return courierLastPosition;
    }

    public String getCourierLastPositionUpdateDateTime() {
        return courierLastPositionUpdateDateTime;
    }

    public String getCourierName() {
        return courierName;
    }

    public String getCourierPhone() {
        return courierPhone;
    }

    public int getCourierType() {
        return courierType;
    }

    public String getCourierTypeDescription() {
        return courierTypeDescription;
    }

    public int getTripID() {
        return tripID;
    }

    public void setCourierID(int courierID) {
        this.courierID = courierID;
    }

    public void setCourierLastPosition(Coordinate courierLastPosition) {
        this.courierLastPosition = courierLastPosition;
    }

    public void setCourierLastPositionUpdateDateTime(String courierLastPositionUpdateDateTime) {
        this.courierLastPositionUpdateDateTime = courierLastPositionUpdateDateTime;
    }

    public void setCourierName(String courierName) {
        this.courierName = courierName;
    }

    public void setCourierPhone(String courierPhone) {
        this.courierPhone = courierPhone;
    }

    public void setCourierType(int courierType) {
        this.courierType = courierType;
    }

    public void setCourierTypeDescription(String courierTypeDescription) {
        this.courierTypeDescription = courierTypeDescription;
    }

    public void setTripID(int tripID) {
        this.tripID = tripID;
    }

}
