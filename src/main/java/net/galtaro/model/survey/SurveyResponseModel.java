/*
 * Holds a survey as Gson reads it: the four question models, a session id, timestamps, a phone
 * number, a threshold, a type code and a list of shipment ids. Timestamps are kept as raw strings.
 * getCreatedUtcCal parses createdUtc on each call through DateHelper with the Format.isoDateTime
 * pattern, so a malformed value surfaces only when that method runs. The question models are the
 * same types that SurveyRequestModel carries, so a caller can read one here, fill in its answer
 * and set it on a request.
 */
package net.galtaro.model.survey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.util.Calendar;
import java.util.List;

import net.galtaro.client.Format;
import net.galtaro.helpers.DateHelper;

public class SurveyResponseModel {

    @SerializedName("commentsQuestion")
    @Expose
    private CommentsQuestionModel commentsQuestion;

    @SerializedName("createdUtc")
    @Expose
    private String createdUtc;

    @SerializedName("expiresIn")
    @Expose
    private int expiresIn;

    @SerializedName("expiresUtc")
    @Expose
    private String expiresUtc;

    @SerializedName("genericQuestion")
    @Expose
    private GenericQuestionModel genericQuestion;

    @SerializedName("multiOptionsQuestion")
    @Expose
    private MultiOptionsQuestionModel multiOptionsQuestion;

    @SerializedName("phoneNumber")
    @Expose
    private String phoneNumber;

    /**
     * Kept as received; nothing in this class compares it with any selected value.
     */
    @SerializedName("satisfactionThreshold")
    @Expose
    private int satisfactionThreshold;

    /**
     * A primitive int here, so a missing "sessionId" reads as 0, unlike the nullable Integer in
     * SurveyRequestModel.
     */
    @SerializedName("sessionId")
    @Expose
    private int sessionId;

    @SerializedName("specificQuestion")
    @Expose
    private SpecificQuestionModel specificQuestion;

    /**
     * A bare int code; this class defines no meaning for its values.
     */
    @SerializedName("type")
    @Expose
    private int type;

    /**
     * Explicitly null, so a response without a "shipments" key yields null rather than an empty
     * list; the entries are Long.
     */
    @SerializedName("shipments")
    @Expose
    private List<Long> shipments = null;

    public CommentsQuestionModel getCommentsQuestion() {
        return commentsQuestion;
    }

    public String getCreatedUtc() {
        return createdUtc;
    }

    /**
     * Parses again on every call rather than caching, and throws ParseException when createdUtc
     * does not match Format.isoDateTime; the raw string stays available through getCreatedUtc.
     */
    public Calendar getCreatedUtcCal() throws ParseException {
        return DateHelper.parseCalendar(createdUtc, Format.isoDateTime);
    }

    public String getExpiresUtc() {
        return expiresUtc;
    }

    public GenericQuestionModel getGenericQuestion() {
        return genericQuestion;
    }

    public MultiOptionsQuestionModel getMultiOptionsQuestion() {
        return multiOptionsQuestion;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public int getSatisfactionThreshold() {
        return satisfactionThreshold;
    }

    public int getSessionId() {
        return sessionId;
    }

    public List<Long> getShipments() {
        return shipments;
    }

    public SpecificQuestionModel getSpecificQuestion() {
        return specificQuestion;
    }

    public int getType() {
        return type;
    }

    public void setCommentsQuestion(CommentsQuestionModel commentsQuestion) {
        this.commentsQuestion = commentsQuestion;
    }

    public void setCreatedUtc(String createdUtc) {
        this.createdUtc = createdUtc;
    }

    public void setExpiresIn(int expiresIn) {
        this.expiresIn = expiresIn;
    }

    public void setExpiresUtc(String expiresUtc) {
        this.expiresUtc = expiresUtc;
    }

    public void setGenericQuestion(GenericQuestionModel genericQuestion) {
        this.genericQuestion = genericQuestion;
    }

    public void setMultiOptionsQuestion(MultiOptionsQuestionModel multiOptionsQuestion) {
        this.multiOptionsQuestion = multiOptionsQuestion;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setSatisfactionThreshold(int satisfactionThreshold) {
        this.satisfactionThreshold = satisfactionThreshold;
    }

    public void setSessionId(int sessionId) {
        this.sessionId = sessionId;
    }

    public void setShipments(List<Long> shipments) {
        this.shipments = shipments;
    }

    public void setSpecificQuestion(SpecificQuestionModel specificQuestion) {
        this.specificQuestion = specificQuestion;
    }

    public void setType(int type) {
        this.type = type;
    }
}
