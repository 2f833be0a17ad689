/*
 * Holds a question id and text with three integers, rangeFrom, rangeTo and selectedValue, each
 * mapped by Gson under its own name.
 */
package net.galtaro.model.survey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GenericQuestionModel {

    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("question")
    @Expose
    private String question;

    @SerializedName("rangeFrom")
    @Expose
    private int rangeFrom;

    @SerializedName("rangeTo")
    @Expose
    private int rangeTo;

    /**
     * No setter checks that this lies between rangeFrom and rangeTo, or that rangeFrom is at most
     * rangeTo. All three stay 0 when their keys are absent, so a missing range reads as 0 to 0.
     */
    @SerializedName("selectedValue")
    @Expose
    private int selectedValue;

    public int getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    public int getRangeFrom() {
        return rangeFrom;
    }

    public int getRangeTo() {
        return rangeTo;
    }

    public int getSelectedValue() {
        return selectedValue;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setRangeFrom(int rangeFrom) {
        this.rangeFrom = rangeFrom;
    }

    public void setRangeTo(int rangeTo) {
        this.rangeTo = rangeTo;
    }

    public void setSelectedValue(int selectedValue) {
        this.selectedValue = selectedValue;
    }
}
