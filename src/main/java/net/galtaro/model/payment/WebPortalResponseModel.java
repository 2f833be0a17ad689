/*
 * Gson response for a web-portal payment, holding amount, currency, email, pnref and ref values
 * with their has-flags, plus a nested PaymentSummaryModel under the details key. The summary is
 * returned with the top-level currency copied into it, so callers get it already tagged with the
 * response currency.
 */
package net.galtaro.model.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import net.galtaro.model.PaymentSummaryModel;

public class WebPortalResponseModel implements Serializable {

    @SerializedName("amount")
    @Expose
    private double amount;
    @SerializedName("currency")
    @Expose
    private String currency;
    @SerializedName("email")
    @Expose
    private String email;
    /**
     * Boxed, so it is null when the JSON lacks the key; the same holds for hasPnref.
     */
    @SerializedName("hasEmail")
    @Expose
    private Boolean hasEmail;
    @SerializedName("hasPnref")
    @Expose
    private Boolean hasPnref;
    @SerializedName("pnref")
    @Expose
    private String pnref;
    @SerializedName("ref")
    @Expose
    private String ref;

    @SerializedName("details")
    @Expose
    private PaymentSummaryModel paymentSummaryModel;

    /**
     * Writes currency into the summary on every call, so a later setCurrency reaches the summary
     * at the next call; when there are no details it returns null.
     */
    public PaymentSummaryModel getPaymentSummaryModel() {

        if (paymentSummaryModel != null) {
            paymentSummaryModel.setCurrency(currency);
        }
        return paymentSummaryModel;

    }

    public double getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }

    public String getEmail() {
        return email;
    }

    public Boolean getHasEmail() {
        return hasEmail;
    }

    public Boolean getHasPnref() {
        return hasPnref;
    }

    public String getPnref() {
        return pnref;
    }

    public String getRef() {
        return ref;
    }

    /**
     * Takes an Integer and widens it into the double field; for example, 5 becomes 5.0.
     */
    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setHasEmail(Boolean hasEmail) {
        this.hasEmail = hasEmail;
    }

    public void setHasPnref(Boolean hasPnref) {
        this.hasPnref = hasPnref;
    }

    public void setPnref(String pnref) {
        this.pnref = pnref;
    }

    public void setRef(String ref) {
        this.ref = ref;
    }
}
