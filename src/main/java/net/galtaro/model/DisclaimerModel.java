/*
 * Groups a country code with two DisclaimerMessageModel entries read from the JSON keys "EXP" and
 * "DOM"; Gson fills them, and getters and setters expose each one.
 */
package net.galtaro.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DisclaimerModel {

    @SerializedName("countryCode")
    @Expose
    private String countryCode;

    public DisclaimerMessageModel getExp() {
        return exp;
    }

    public void setExp(DisclaimerMessageModel exp) {
        this.exp = exp;
    }

    @SerializedName("EXP")
    @Expose
    private DisclaimerMessageModel exp;
    
    @SerializedName("DOM")
    @Expose
    private DisclaimerMessageModel dom;

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public DisclaimerMessageModel getDom() {
        return dom;
    }

    public void setDom(DisclaimerMessageModel dom) {
        this.dom = dom;
    }
}
