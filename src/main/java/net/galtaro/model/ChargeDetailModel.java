package net.galtaro.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One line of a charge's breakdown (JSON "details" of ShipmentCharge). equals and hashCode are by
 * value, because ShipmentCharge compares its detail lists.
 */
public class ChargeDetailModel implements Serializable {

    @SerializedName("type")
    private String type;
    @SerializedName("amount")
    private double amount;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ChargeDetailModel that = (ChargeDetailModel) o;

        if (Double.compare(that.amount, amount) != 0) return false;
        return type != null ? type.equals(that.type) : that.type == null;
    }

    @Override
    public int hashCode() {
        int result;
        long temp;
        result = type != null ? type.hashCode() : 0;
        temp = Double.doubleToLongBits(amount);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        return result;
    }

    public double getAmount() {
        return amount;
    }

    public String getType() {
        return type;
    }
}
