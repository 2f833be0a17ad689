/*
 * Carries the same five Gson-mapped fields and keys as GenericQuestionModel, but as a separate
 * type; SurveyRequestModel and SurveyResponseModel each hold one of both.
 */
package net.galtaro.model.survey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SpecificQuestionModel {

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
     * Set freely by setSelectedValue, with no bounds check against rangeFrom or rangeTo. Like the
     * other ints here it is 0 when the JSON omits it, so a 0 cannot be told apart from a missing
     * answer.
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
