/*
 * One charge on a shipment: a type code, an amount, settled and payable-online flags, and its
 * detail lines, which Gson reads from the JSON key details. Only the constructor sets fields.
 * equals, hashCode and toString all cover the same five fields.
 */
package net.galtaro.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ShipmentCharge implements Serializable {
    private String type;
    private double amount;
    private boolean settled;
    private boolean payableOnline;
    @SerializedName("details")
    private List<ChargeDetailModel> chargeDetails;

    public ShipmentCharge(String type, double amount, boolean settled, boolean payableOnline, List<ChargeDetailModel> chargeDetails) {
        this.type = type;
        this.amount = amount;
        this.settled = settled;
        this.payableOnline = payableOnline;
        this.chargeDetails = chargeDetails;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ShipmentCharge that = (ShipmentCharge) o;

        // Double.compare treats two NaN amounts as equal and treats 0.0 and -0.0 as different,
        // which matches how doubleToLongBits treats them in hashCode.
        if (Double.compare(that.amount, amount) != 0) return false;
        if (settled != that.settled) return false;
        if (payableOnline != that.payableOnline) return false;
        if (type != null ? !type.equals(that.type) : that.type != null) return false;
        return chargeDetails != null ? chargeDetails.equals(that.chargeDetails) : that.chargeDetails == null;
    }

    @Override
    public int hashCode() {
        int result;
        long temp;
        result = type != null ? type.hashCode() : 0;
        // Folds the 64 bits of the amount into an int by XOR-ing the high and low halves. For
        // example, amount 0.0 has all-zero bits, so it adds nothing to result before the next
        // multiply by 31.
        temp = Double.doubleToLongBits(amount);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + (settled ? 1 : 0);
        result = 31 * result + (payableOnline ? 1 : 0);
        result = 31 * result + (chargeDetails != null ? chargeDetails.hashCode() : 0);
        return result;
    }

    public double getAmount() {
        return amount;
    }

    public List<ChargeDetailModel> getChargeDetails() {
        return chargeDetails;
    }

    public String getType() {
        return type;
    }

    public boolean isPayableOnline() {
        return payableOnline;
    }

    public boolean isSettled() {
        return settled;
    }

    @Override
    public String toString() {
        return "ShipmentCharge{" +
                "type='" + type + '\'' +
                ", amount=" + amount +
                ", settled=" + settled +
                ", payableOnline=" + payableOnline +
                ", chargeDetails=" + chargeDetails +
                '}';
    }

    /**
     * String codes that ShipmentCharges compares against each charge's type when it looks up a
     * charge.
     */
    public class Type {
        public static final String COLLECT = "CC";
        public static final String CASH_ON_DELIVERY = "COD";
        public static final String CUSTOMS = "CUSTOMS";
    }
}
