/*
 * Gson-mapped phone-number payload that IGaltaroApi uses both as a request body and as a reply.
 * The constructor sets only the number and country code; the other fields come from
 * deserialisation or setters.
 */
package net.galtaro.client;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MobileNumber implements Serializable {

    /**
     * Gson matches these JSON keys exactly as written, including lowercase "mobilenumber" and
     * capitalised "BotToken". Renaming a Java field leaves the wire format unchanged, but editing
     * these strings changes it.
     */
    @SerializedName("mobilenumber")
    private String mobileNumber;

    @SerializedName("countryCode")
    private String countryCode;

    @SerializedName("formattedPhoneNumber")
    private String formattedPhoneNumber;

    @SerializedName("BotToken")
    private String botToken;

    @SerializedName("emailAddress")
    private String emailAddress;

    /**
     * botToken, formattedPhoneNumber and emailAddress stay null until Gson fills them or a setter
     * is called.
     */
    public MobileNumber(String mobileNumber, String countryCode) {
        this.mobileNumber = mobileNumber;
        this.countryCode = countryCode;
    }

    public String getBotToken() {
        return botToken;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getFormattedPhoneNumber() {
        return formattedPhoneNumber;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setBotToken(String botToken) {
        this.botToken = botToken;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setFormattedPhoneNumber(String formattedPhoneNumber) {
        this.formattedPhoneNumber = formattedPhoneNumber;
    }

    /**
     * Prints every field except botToken.
     */
    @Override
    public String toString() {
        return "MobileNumber{" +
                "mobileNumber='" + mobileNumber + '\'' +
                ", countryCode='" + countryCode + '\'' +
                ", formattedPhoneNumber='" + formattedPhoneNumber + '\'' +
                ", emailAddress='" + emailAddress + '\'' +
                '}';
    }
}
