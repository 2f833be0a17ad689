/*
 * Defines read access to an office: id, address, phone, description, types, coordinates, and
 * working days and hours, plus a distance that callers can set and read back.
 */
package net.galtaro.model;

import java.io.Serializable;
import java.util.List;

public interface IOfficeModel extends Serializable {
    Integer getId();

    String getAddress();

    String getPhoneNumber();

    String getDescription();

    List<OfficeType> getType();

    Double getLatitude();

    Double getLongitude();

    BusinessWorkingDays getBusinessWorkingDays();

    String getWorkingHours();

    String getWorkingDays();

    double getDistance();

    void setDistance(double distance);
}
