/*
 * Summary of a shipment's charges: totals, a currency, a settled flag and the list of
 * ShipmentCharge items. The collect, cash-on-delivery and customs lookups all go through one
 * private search over availableCharges. Two Guava filters answer whether every charge is settled
 * and whether any unsettled charge can be paid online. Every method that reads the list needs
 * availableCharges to be non-null, which Gson parsing or the constructor taking a list provides;
 * the other constructor leaves it null.
 */
package net.galtaro.model;

import androidx.room.Ignore;

import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ShipmentCharges implements Serializable {

    @SerializedName("total")
    private double total;
    @SerializedName("remaining")
    private double remaining;
    /**
     * The field is final and set only in the constructors; it has no setter.
     */
    @SerializedName("payableOnlineTotal")
    private final double payableOnlineTotal;
    @SerializedName("currency")
    private String currency;
    @SerializedName("availableCharges")
    private List<ShipmentCharge> availableCharges;
    /**
     * This flag is stored on its own and is not derived from the charges' flags. It is also left
     * out of equals and hashCode, so two objects that differ only here are equal.
     */
    @SerializedName("settled")
    private boolean settled;

    public ShipmentCharges(double total, double remaining, double payableOnlineTotal, String currency, boolean settled) {
        this.total = total;
        this.remaining = remaining;
        this.payableOnlineTotal = payableOnlineTotal;
        this.currency = currency;
        this.settled = settled;
    }

    /**
     * Returns the first charge whose type equals chargeType and that is either payable online or
     * already settled, or null if none matches. Example: for [COD unsettled and not payable
     * online, COD payable online], it returns the second item; a lone unsettled, non-payable COD
     * charge yields null. Each charge's type must be non-null, because equals is called on it.
     */
    private ShipmentCharge getChargeFromAvailableCharges(String chargeType) {
        for (ShipmentCharge charge : availableCharges) {
            if (charge.getType().equals(chargeType) && (charge.isPayableOnline() || charge.isSettled())) {
                return charge;
            }
        }
        return null;
    }

    /**
     * Returns true when filtering for unsettled charges leaves nothing, so an empty list also
     * counts as all paid.
     */
    public boolean areAllChargesPaid() {
        return Collections2.filter(availableCharges, new Predicate<ShipmentCharge>() {
            @Override
            public boolean apply(ShipmentCharge shipmentCharge) {
                return !shipmentCharge.isSettled();
            }
        }).isEmpty();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ShipmentCharges that = (ShipmentCharges) o;

        if (Double.compare(that.total, total) != 0) return false;
        if (Double.compare(that.remaining, remaining) != 0) return false;
        if (Double.compare(that.payableOnlineTotal, payableOnlineTotal) != 0) return false;
        if (currency != null ? !currency.equals(that.currency) : that.currency != null) return false;
        return availableCharges != null ? availableCharges.equals(that.availableCharges) : that.availableCharges == null;
    }

    public ShipmentCharge getCashOnDeliveryCharges() {
        return getChargeFromAvailableCharges(ShipmentCharge.Type.CASH_ON_DELIVERY);
    }

    public ShipmentCharge getCollectCharges() {
        return getChargeFromAvailableCharges(ShipmentCharge.Type.COLLECT);
    }

    public ShipmentCharge getCustomsCharges() {
        return getChargeFromAvailableCharges(ShipmentCharge.Type.CUSTOMS);
    }

    /**
     * Hashes the same fields as equals, in the same order, folding each double from 64 bits to an
     * int; settled is excluded here, as it is in equals.
     */
    @Override
    public int hashCode() {
        int result;
        long temp;
        temp = Double.doubleToLongBits(total);
        result = (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(remaining);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(payableOnlineTotal);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + (currency != null ? currency.hashCode() : 0);
        result = 31 * result + (availableCharges != null ? availableCharges.hashCode() : 0);
        return result;
    }

    /**
     * Returns true when at least one charge is both unsettled and payable online; settled charges
     * never count, whatever their payableOnline flag.
     */
    public boolean payableOnline() {
        return !Collections2.filter(availableCharges, new Predicate<ShipmentCharge>() {
            @Override
            public boolean apply(ShipmentCharge shipmentCharge) {
                return !shipmentCharge.isSettled() && shipmentCharge.isPayableOnline();
            }
        }).isEmpty();
    }

    public List<ShipmentCharge> getAvailableCharges() {
        return availableCharges;
    }

    public String getCurrency() {
        return currency;
    }

    public double getPayableOnlineTotal() {
        return payableOnlineTotal;
    }

    public double getRemaining() {
        return remaining;
    }

    public double getTotal() {
        return total;
    }

    public boolean isSettled() {
        return settled;
    }

    public void setSettled(boolean settled) {
        this.settled = settled;
    }

    @Override
    public String toString() {
        return "ShipmentCharges{" +
                "total=" + total +
                ", remaining=" + remaining +
                ", payableOnlineTotal=" + payableOnlineTotal +
                ", currency='" + currency + '\'' +
                ", availableCharges=" + availableCharges +
                '}';
    }

    @Ignore
    public ShipmentCharges(double total, double remaining, double payableOnlineTotal, List<ShipmentCharge> availableCharges, String currency) {
        this.total = total;
        this.remaining = remaining;
        this.payableOnlineTotal = payableOnlineTotal;
        this.currency = currency;
        this.availableCharges = availableCharges;
    }
}
