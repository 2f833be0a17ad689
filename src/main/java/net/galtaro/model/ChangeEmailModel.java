/*
 * Carries an old and a new email address, set once in the constructor and read through getters.
 */
package net.galtaro.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ChangeEmailModel implements Serializable {
    /**
     * The JSON keys are OldEmail and NewEmail rather than the field names, so renaming the fields
     * leaves the wire format unchanged.
     */
    @SerializedName("OldEmail")
    private String oldEmailAddress;
    @SerializedName("NewEmail")
    private String newEmailAddress;

    public ChangeEmailModel(String oldEmailAddress, String newEmailAddress) {
        this.oldEmailAddress = oldEmailAddress;
        this.newEmailAddress = newEmailAddress;
    }

    public String getNewEmailAddress() {
        return newEmailAddress;
    }

    public String getOldEmailAddress() {
        return oldEmailAddress;
    }
}
