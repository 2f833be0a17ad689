/*
 * Records one entry of a shipment's history (when it happened, its status and where) as a
 * Serializable bean. getDateObject turns the stored date text into a Date through a shared
 * formatter.
 */
package net.galtaro.model;

import java.io.Serializable;
import java.text.ParseException;
import java.util.Date;

import net.galtaro.client.Format;

public class ShipmentHistoryModel implements Serializable {

    private String actionDate;
    private int branchId;
    private String customerDescription;
    private String piNumber;
    private String status;
    private String updateEntity;
    private String updateLocation;

    /**
     * branchId and updateEntity are not taken by the constructor, so they stay 0 and null until
     * their setters are called.
     */
    public ShipmentHistoryModel(String actionDate, String piNumber, String status, String updateLocation, String customerDescription) {
        this.actionDate = actionDate;
        this.piNumber = piNumber;
        this.status = status;
        this.updateLocation = updateLocation;
        this.customerDescription = customerDescription;
    }

    /**
     * Returns null when actionDate is null. Non-null text that Format.usDateTimeAlt cannot parse
     * raises ParseException, so callers must handle both outcomes.
     */
    public Date getDateObject() throws ParseException{
        if (actionDate != null) {
            return Format.usDateTimeAlt.parse(actionDate);
        }
        return null;
    }

    public String getActionDate() {
        return actionDate;
    }

    public int getBranchId() {
        return branchId;
    }

    public String getCustomerDescription() {
        return customerDescription;
    }

    public String getPiNumber() {
        return piNumber;
    }

    public String getStatus() {
        return status;
    }

    public String getUpdateEntity() {
        return updateEntity;
    }

    public String getUpdateLocation() {
        return updateLocation;
    }


    /**
     * The Date is parsed on each getDateObject call rather than cached, so changing actionDate
     * changes what getDateObject returns next.
     */
    public void setActionDate(String actionDate) {
        this.actionDate = actionDate;
    }

    public void setBranchId(int branchId) {
        this.branchId = branchId;
    }

    public void setCustomerDescription(String customerDescription) {
        this.customerDescription = customerDescription;
    }

    public void setPiNumber(String piNumber) {
        this.piNumber = piNumber;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUpdateEntity(String updateEntity) {
        this.updateEntity = updateEntity;
    }

    public void setUpdateLocation(String updateLocation) {
        this.updateLocation = updateLocation;
    }
}
