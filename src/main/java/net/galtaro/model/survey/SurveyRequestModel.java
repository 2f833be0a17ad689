/*
 * Gathers one answer of each question kind (comments, generic, multi-option and specific) with a
 * session id into a single Gson-mapped body. Callers start from the empty constructor and fill it
 * through the setters.
 */
package net.galtaro.model.survey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SurveyRequestModel {

    /**
     * Leaves every field null, so any question not set through its setter stays null in the model.
     */
    public SurveyRequestModel() {

    }

    @SerializedName("commentsQuestion")
    @Expose
    private CommentsQuestionModel commentsQuestion;

    @SerializedName("genericQuestion")
    @Expose
    private GenericQuestionModel genericQuestion;

    @SerializedName("multiOptionsQuestion")
    @Expose
    private MultiOptionsQuestionModel multiOptionsQuestion;

    /**
     * A boxed Integer rather than an int, unlike SurveyResponseModel, so an unset session id is
     * null instead of 0; with Gson's default settings, null fields are left out of the JSON.
     */
    @SerializedName("sessionId")
    @Expose
    private Integer sessionId;

    @SerializedName("specificQuestion")
    @Expose
    private SpecificQuestionModel specificQuestion;

    public CommentsQuestionModel getCommentsQuestion() {
        return commentsQuestion;
    }

    public GenericQuestionModel getGenericQuestion() {
        return genericQuestion;
    }

    public MultiOptionsQuestionModel getMultiOptionsQuestion() {
        return multiOptionsQuestion;
    }

    public Integer getSessionId() {
        return sessionId;
    }

    public SpecificQuestionModel getSpecificQuestion() {
        return specificQuestion;
    }

    public void setCommentsQuestion(CommentsQuestionModel commentsQuestion) {
        this.commentsQuestion = commentsQuestion;
    }

    public void setGenericQuestion(GenericQuestionModel genericQuestion) {
        this.genericQuestion = genericQuestion;
    }


    public void setMultiOptionsQuestion(MultiOptionsQuestionModel multiOptionsQuestion) {
        this.multiOptionsQuestion = multiOptionsQuestion;
    }

    public void setSessionId(Integer sessionId) {
        this.sessionId = sessionId;
    }

    public void setSpecificQuestion(SpecificQuestionModel specificQuestion) {
        this.specificQuestion = specificQuestion;
    }
}
