/*
 * Holds one rate-calculator result that Gson parses: a minimum and maximum day count, a product
 * type and a rate, plus a local checked flag that callers toggle with setChecked. It has getters
 * and setters only and validates no values.
 */
package net.galtaro.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RateCalculatorResponse implements Serializable {
    @SerializedName("maxDays")
    private Integer maxDays;
    @SerializedName("minDays")
    private Integer minDays;
    @SerializedName("productType")
    private ProductType productType;
    @SerializedName("rate")
    private Rate rate;
    /**
     * This field is transient, so both Gson and Java serialization skip it, and it is false after
     * any parse or deserialization.
     */
    private transient boolean isChecked;

    public RateCalculatorResponse() {
    }

    public Integer getMaxDays() {
        return maxDays;
    }

    public Integer getMinDays() {
        return minDays;
    }

    public ProductType getProductType() {
        return productType;
    }

    public Rate getRate() {
        return rate;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setMaxDays(Integer maxDays) {
        this.maxDays = maxDays;
    }

    public void setMinDays(Integer minDays) {
        this.minDays = minDays;
    }

    public void setProductType(ProductType productType) {
        this.productType = productType;
    }

    public void setRate(Rate rate) {
        this.rate = rate;
    }
}
