package net.galtaro.model.survey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One option of a multi-option survey question. The ids of the checked options are sent back in
 * selectedOptions.
 */
public class OptionModel {

    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("text")
    @Expose
    private String text;

    /**
     * Local state; transient keeps it out of Gson, so it starts false on every parsed copy.
     */
    private transient boolean isChecked;

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
