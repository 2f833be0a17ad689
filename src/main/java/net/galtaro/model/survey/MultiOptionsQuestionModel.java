/*
 * Holds a question id and text, a list of OptionModel entries and a list of integer selections,
 * all mapped by Gson under their field names.
 */
package net.galtaro.model.survey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MultiOptionsQuestionModel {

    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("question")
    @Expose
    private String question;

    /**
     * Explicitly null until deserialized or set, so callers must handle null rather than an empty
     * list.
     */
    @SerializedName("options")
    @Expose
    private List<OptionModel> options = null;

    /**
     * Kept as stored; nothing in this class checks these integers against the entries in options.
     */
    @SerializedName("selectedOptions")
    @Expose
    private List<Integer> selectedOptions;

    public int getId() {
        return id;
    }

    public List<OptionModel> getOptions() {
        return options;
    }

    public String getQuestion() {
        return question;
    }

    public List<Integer> getSelectedOptions() {
        return selectedOptions;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOptions(List<OptionModel> options) {
        this.options = options;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setSelectedOptions(List<Integer> selectedOptions) {
        this.selectedOptions = selectedOptions;
    }
}
