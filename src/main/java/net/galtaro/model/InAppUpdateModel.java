/*
 * Holds two version thresholds, a minimum forced version and a minimum optional version, which are
 * read from JSON and can be changed through setters.
 */
package net.galtaro.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InAppUpdateModel {

    /**
     * Gson matches only the key written here, "minFoceVersion"; a payload without that exact key
     * leaves the field at 0.
     */
    @SerializedName("minFoceVersion")
    @Expose
    private int minForceVersion;

    @SerializedName("minOptionalVersion")
    @Expose
    private int minOptionalVersion;

    public int getMinForceVersion() {
        return minForceVersion;
    }

    public int getMinOptionalVersion() {
        return minOptionalVersion;
    }

    public void setMinForceVersion(int minForceVersion) {
        this.minForceVersion = minForceVersion;
    }

    public void setMinOptionalVersion(int minOptionalVersion) {
        this.minOptionalVersion = minOptionalVersion;
    }

}
