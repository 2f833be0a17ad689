/*
 * Gson response carrying two payment URL strings. getPaymentUrl returns unshortenedPaymentUrl,
 * while the paymentUrl field is written by Gson or setPaymentUrl but read by no getter.
 */
package net.galtaro.model.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GenerateUrlResponse implements Serializable {
    @SerializedName("unshortenedPaymentUrl")
    @Expose
    private String unshortenedPaymentUrl;

    public GenerateUrlResponse() {
    }

    @SerializedName("paymentUrl")
    @Expose
    private String paymentUrl;

    public String getPaymentUrl() {
        return unshortenedPaymentUrl;
    }

    public void setPaymentUrl(String paymentUrl) {
        this.paymentUrl = paymentUrl;
    }

    public void setUnshortenedPaymentUrl(String unshortenedPaymentUrl) {
        this.unshortenedPaymentUrl = unshortenedPaymentUrl;
    }
}
