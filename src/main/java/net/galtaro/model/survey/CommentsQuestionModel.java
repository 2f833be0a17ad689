/*
 * Pairs a question id and text with a free-text answerText, each mapped by Gson under the same key
 * name as its field.
 */
package net.galtaro.model.survey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CommentsQuestionModel {

    @SerializedName("answerText")
    @Expose
    private String answerText;

    /**
     * A primitive int, so it stays 0 when the "id" key is missing.
     */
    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("question")
    @Expose
    private String question;


    public String getAnswerText() {
        return answerText;
    }

    public int getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    public void setAnswerText(String answerText) {
        this.answerText = answerText;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setQuestion(String question) {
        this.question = question;
    }
}
