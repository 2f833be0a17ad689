/*
 * Carries the scheduling state of one shipment: integer service and sub-service codes, a
 * schedulable flag and status string, delivery or pickup date and time, an address id and locker
 * details. Instances come from either constructor or from the Builder, whose build passes every
 * collected field to the eleven-argument constructor. The is* methods derive the kind of service
 * from the two integer codes. equals and hashCode compare and hash all eleven fields, so instances
 * can serve as keys or be compared to detect change.
 */
package net.galtaro.model;

import java.io.Serializable;

public class SchedulableShipmentDetailsModel implements Serializable {
    /**
     * These are possible values for schedulableStatus, but that field is a free String and is not
     * checked against them. FINAL holds the string LABEL_PRINTED.
     */
    public static final String NOT_SCHEDULABLE = "NOT_SCHEDULABLE";
    public static final String PENDING_SCHEDULE = "PENDING_SCHEDULE";
    public static final String SCHEDULE_OBTAINED = "SCHEDULE_OBTAINED";
    public static final String FINAL = "LABEL_PRINTED";
    /**
     * The is* methods read 1 as delivery and 2 as pickup. Any other value, including the 0 that a
     * Builder leaves by default, makes isDelivery, isPickUp, isPickUpFromLocker,
     * isPickUpFromOutlet and isScheduled all return false.
     */
    private int serviceType;
    /**
     * This is read only when serviceType is 2: a value of 1 satisfies the outlet check and a value
     * of 2 satisfies the locker check.
     */
    private int subServiceType;
    private boolean schedulable;
    private String schedulableStatus;
    private String scheduledDeliveryDate;
    private String scheduledDeliveryTime;
    private int addressId;
    private String scheduledPickupDate;
    private String lockerPIN;
    private String lockerStoredDate;
    private String lockerReturnedDate;

    /**
     * Builder.build uses this full constructor. It stores arguments as given, with no null or
     * range checks.
     */
    public SchedulableShipmentDetailsModel(int serviceType, int subServiceType, boolean schedulable, String schedulableStatus,
                                           String scheduledDeliveryDate, String scheduledDeliveryTime, int addressId,
                                           String scheduledPickupDate, String lockerPIN, String lockerStoredDate,
                                           String lockerReturnedDate) {
        this.serviceType = serviceType;
        this.subServiceType = subServiceType;
        this.schedulable = schedulable;
        this.schedulableStatus = schedulableStatus;
        this.scheduledDeliveryDate = scheduledDeliveryDate;
        this.scheduledDeliveryTime = scheduledDeliveryTime;
        this.addressId = addressId;
        this.scheduledPickupDate = scheduledPickupDate;
        this.lockerPIN = lockerPIN;
        this.lockerStoredDate = lockerStoredDate;
        this.lockerReturnedDate = lockerReturnedDate;
    }

    /**
     * Compares all eleven fields, counting two nulls as equal. Because it uses getClass rather
     * than instanceof, a subclass instance never equals a base instance.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SchedulableShipmentDetailsModel that = (SchedulableShipmentDetailsModel) o;

        if (serviceType != that.serviceType) return false;
        if (subServiceType != that.subServiceType) return false;
        if (schedulable != that.schedulable) return false;
        if (addressId != that.addressId) return false;
        if (schedulableStatus != null ? !schedulableStatus.equals(that.schedulableStatus) : that.schedulableStatus != null)
            return false;
        if (scheduledDeliveryDate != null ? !scheduledDeliveryDate.equals(that.scheduledDeliveryDate) : that.scheduledDeliveryDate != null)
            return false;
        if (scheduledDeliveryTime != null ? !scheduledDeliveryTime.equals(that.scheduledDeliveryTime) : that.scheduledDeliveryTime != null)
            return false;
        if (scheduledPickupDate != null ? !scheduledPickupDate.equals(that.scheduledPickupDate) : that.scheduledPickupDate != null)
            return false;
        if (lockerPIN != null ? !lockerPIN.equals(that.lockerPIN) : that.lockerPIN != null) return false;
        if (lockerStoredDate != null ? !lockerStoredDate.equals(that.lockerStoredDate) : that.lockerStoredDate != null)
            return false;
        return lockerReturnedDate != null ? lockerReturnedDate.equals(that.lockerReturnedDate) : that.lockerReturnedDate == null;
    }

    /**
     * Hashes the same eleven fields as equals, so equal objects hash alike; any field added or
     * dropped must change in both methods together. Each step multiplies by 31 and adds the next
     * field, and a null string adds 0. For example, serviceType 1, subServiceType 2 and
     * schedulable true give 1, then 33, then 1024 before the strings are added.
     */
    @Override
    public int hashCode() {
        int result = serviceType;
        result = 31 * result + subServiceType;
        result = 31 * result + (schedulable ? 1 : 0);
        result = 31 * result + (schedulableStatus != null ? schedulableStatus.hashCode() : 0);
        result = 31 * result + (scheduledDeliveryDate != null ? scheduledDeliveryDate.hashCode() : 0);
        result = 31 * result + (scheduledDeliveryTime != null ? scheduledDeliveryTime.hashCode() : 0);
        result = 31 * result + addressId;
        result = 31 * result + (scheduledPickupDate != null ? scheduledPickupDate.hashCode() : 0);
        result = 31 * result + (lockerPIN != null ? lockerPIN.hashCode() : 0);
        result = 31 * result + (lockerStoredDate != null ? lockerStoredDate.hashCode() : 0);
        result = 31 * result + (lockerReturnedDate != null ? lockerReturnedDate.hashCode() : 0);
        return result;
    }

    /**
     * This shorter constructor takes its arguments in a different order, with serviceType in
     * seventh place. It leaves lockerPIN, lockerStoredDate and lockerReturnedDate null, so two
     * instances built here differ only by the other eight fields.
     */
    public SchedulableShipmentDetailsModel(int subServiceType, boolean schedulable, String schedulableStatus,
                                           String scheduledDeliveryDate, String scheduledDeliveryTime, int addressId,
                                           int serviceType, String scheduledPickupDate) {
        this.subServiceType = subServiceType;
        this.schedulable = schedulable;
        this.schedulableStatus = schedulableStatus;
        this.scheduledDeliveryDate = scheduledDeliveryDate;
        this.scheduledDeliveryTime = scheduledDeliveryTime;
        this.addressId = addressId;
        this.serviceType = serviceType;
        this.scheduledPickupDate = scheduledPickupDate;
    }

    public int getAddressId() {
        return addressId;
    }

    public String getLockerPIN() {
        return lockerPIN;
    }

    public String getLockerReturnedDate() {
        return lockerReturnedDate;
    }

    public String getLockerStoredDate() {
        return lockerStoredDate;
    }

    public String getSchedulableStatus() {
        return schedulableStatus;
    }

    public String getScheduledDeliveryDate() {
        return scheduledDeliveryDate;
    }

    public String getScheduledDeliveryTime() {
        return scheduledDeliveryTime;
    }

    public String getScheduledPickupDate() {
        return scheduledPickupDate;
    }

    public boolean isDelivery() {
        return serviceType == 1;
    }

    public boolean isPickUp() {
        return serviceType == 2;
    }

    /**
     * Example: serviceType 2 with subServiceType 2 returns true here and false from
     * isPickUpFromOutlet. serviceType 1 with subServiceType 2 returns false, because isPickUp
     * fails first.
     */
    public boolean isPickUpFromLocker() {
        return isPickUp() && subServiceType == 2;
    }

    public boolean isPickUpFromOutlet() {
        return isPickUp() && subServiceType == 1;
    }

    public boolean isSchedulable() {
        return schedulable;
    }

    /**
     * Returns true only when serviceType is 1 or 2; it does not look at schedulable or
     * schedulableStatus.
     */
    public boolean isScheduled() {
        return isDelivery() || isPickUp();
    }

    /**
     * Collects fields through chained setters that each return this. Fields left unset keep Java
     * defaults (0, false, null), so call setServiceType before build whenever the is* checks
     * matter. A Builder can be reused, because build reads its current state each time and does
     * not reset it.
     */
    public static class Builder {
        private int addressId;
        private boolean schedulable;
        private int serviceType;
        private int subServiceType;
        private String lockerPIN;
        private String lockerReturnedDate;
        private String lockerStoredDate;
        private String schedulableStatus;
        private String scheduledDeliveryDate;
        private String scheduledDeliveryTime;
        private String scheduledPickUpDate;

        public Builder() {
        }

        /**
         * Passes scheduledPickUpDate into the constructor's scheduledPickupDate slot. The argument
         * order must match the eleven-argument constructor exactly, because several neighbouring
         * parameters are Strings and a swap would still compile.
         */
        public SchedulableShipmentDetailsModel build() {
            return new SchedulableShipmentDetailsModel(serviceType, subServiceType, schedulable, schedulableStatus,
                    scheduledDeliveryDate, scheduledDeliveryTime, addressId, scheduledPickUpDate, lockerPIN,
                    lockerStoredDate, lockerReturnedDate);
        }

        public Builder setAddressId(int addressId) {
            this.addressId = addressId;
            return this;
        }

        public Builder setLockerPIN(String lockerPIN) {
            this.lockerPIN = lockerPIN;
            return this;
        }

        public Builder setLockerReturnedDate(String lockerReturnedDate) {
            this.lockerReturnedDate = lockerReturnedDate;
            return this;
        }

        public Builder setLockerStoredDate(String lockerStoredDate) {
            this.lockerStoredDate = lockerStoredDate;
            return this;
        }

        public Builder setSchedulable(boolean schedulable) {
            this.schedulable = schedulable;
            return this;
        }

        public Builder setSchedulableStatus(String schedulableStatus) {
            this.schedulableStatus = schedulableStatus;
            return this;
        }

        public Builder setScheduledDeliveryDate(String scheduledDeliveryDate) {
            this.scheduledDeliveryDate = scheduledDeliveryDate;
            return this;
        }

        public Builder setScheduledDeliveryTime(String scheduledDeliveryTime) {
            this.scheduledDeliveryTime = scheduledDeliveryTime;
            return this;
        }

        public Builder setScheduledPickUpDate(String scheduledPickUpDate) {
            this.scheduledPickUpDate = scheduledPickUpDate;
            return this;
        }

        public Builder setServiceType(int serviceType) {
            this.serviceType = serviceType;
            return this;
        }

        public Builder setSubServiceType(int subServiceType) {
            this.subServiceType = subServiceType;
            return this;
        }
    }
}
