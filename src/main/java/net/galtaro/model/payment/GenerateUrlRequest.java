/*
 * Gson request body for generating a payment URL, with constants for the PaymentType value. The
 * eight-argument constructor takes a caller-chosen payment type with an amount and an outbound
 * order id. The six-argument one takes a shipments string and fixes the type to INBOUND, and the
 * empty one relies on setters. Source keeps its initial value because no constructor or setter
 * touches it, and entityId stays 0 unless setEntityId is called.
 */
package net.galtaro.model.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GenerateUrlRequest {

    /**
     * Values for paymentType; only INBOUND is applied by a constructor here, and the others must
     * be passed in by the caller.
     */
    public static final String INBOUND = "Inbound";
    public static final String COURIER_TIP = "CourierTips";
    public static final String OUTBOUND = "Outbound";
    @SerializedName("entityId")
    @Expose
    private int entityId;

    @SerializedName("Source")
    @Expose
    private String source = "GaltaroApp";
    @SerializedName("MobileNumber")
    @Expose
    private String mobileNumber;
    @SerializedName("CountryCode")
    @Expose
    private String countryCode;
    /**
     * Sent as a string, so any number formatting is left to the caller.
     */
    @SerializedName("PaymentAmount")
    @Expose
    private String paymentAmount;
    @SerializedName("outboundOrderId")
    @Expose
    private String outboundOrderId;
    @SerializedName("currencyCode")
    @Expose
    private String currencyCode;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("PaymentType")
    @Expose
    private String paymentType;
    /**
     * Filled only by the six-argument constructor and has no getter or setter.
     */
    @SerializedName("Shipments")
    @Expose
    private String shipments;

    /**
     * Leaves shipments null and entityId at 0; paymentType is whatever the caller passes, such as
     * OUTBOUND or COURIER_TIP.
     */
    public GenerateUrlRequest(String mobileNumber, String countryCode, String paymentAmount, String outboundOrderId, String currencyCode, String city, String email, String paymentType) {
        this.mobileNumber = mobileNumber;
        this.countryCode = countryCode;
        this.paymentAmount = paymentAmount;
        this.outboundOrderId = outboundOrderId;
        this.currencyCode = currencyCode;
        this.city = city;
        this.email = email;
        this.paymentType = paymentType;
    }

    /**
     * Every field apart from source stays null or 0 here, for building the request with setters.
     */
    public GenerateUrlRequest() {
    }

    /**
     * Leaves paymentAmount and outboundOrderId null and sets paymentType to INBOUND whatever the
     * other arguments are.
     */
    public GenerateUrlRequest(String mobileNumber, String countryCode, String shipements, String currencyCode, String city, String email) {
        this.mobileNumber = mobileNumber;
        this.countryCode = countryCode;
        this.shipments = shipements;
        this.currencyCode = currencyCode;
        this.city = city;
        this.email = email;
        this.paymentType = INBOUND;
    }

    public String getCity() {
        return city;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getEmail() {
        return email;
    }

    public int getEntityId() {
        return entityId;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getOutboundOrderId() {
        return outboundOrderId;
    }

    public String getPaymentAmount() {
        return paymentAmount;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEntityId(int entityId) {
        this.entityId = entityId;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setOutboundOrderId(String outboundOrderId) {
        this.outboundOrderId = outboundOrderId;
    }

    public void setPaymentAmount(String paymentAmount) {
        this.paymentAmount = paymentAmount;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }
}
