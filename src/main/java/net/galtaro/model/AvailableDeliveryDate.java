/*
 * Describes one day offered for delivery. It keeps the date as the raw JSON string, together with
 * its weekday, route code, allowed time frames and a dayIsAllowed value that is itself a string.
 * getDateObject turns the stored string into a Date using the shared Format.isoDate pattern.
 */
package net.galtaro.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.ParseException;
import java.util.Date;
import java.util.List;

import net.galtaro.client.Format;

public class AvailableDeliveryDate implements Serializable {
    @SerializedName("date")
    private String date;
    @SerializedName("dayOfWeek")
    private String dayOfWeek;
    @SerializedName("routeCode")
    private String routeCode;
    @SerializedName("timeFrames")
    private List<String> timeFrames;
    @SerializedName("dayIsAllowed")
    private String dayIsAllowed;

    /**
     * Sets only the date and the time frames; the weekday, route code and dayIsAllowed stay null
     * until a setter or deserialization fills them.
     */
    public AvailableDeliveryDate(String date, List<String> timeFrames) {
        this.date = date;
        this.timeFrames = timeFrames;
    }

    public String getDate() {
        return date;
    }

    /**
     * Parses anew on each call instead of caching the result. A date string that does not match
     * Format.isoDate throws ParseException to the caller.
     */
    public Date getDateObject() throws ParseException {
        return Format.isoDate.parse(date);
    }

    public String getDayIsAllowed() {
        return dayIsAllowed;
    }

    public String getDayOfWeek() {
        return dayOfWeek;
    }

    public String getRouteCode() {
        return routeCode;
    }

    public List<String> getTimeFrames() {
        return timeFrames;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDayIsAllowed(String dayIsAllowed) {
        this.dayIsAllowed = dayIsAllowed;
    }

    public void setDayOfWeek(String dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public void setRouteCode(String routeCode) {
        this.routeCode = routeCode;
    }

    public void setTimeFrames(List<String> timeFrames) {
        this.timeFrames = timeFrames;
    }
}
