/*
 * Result of a serviceability check: a flag, plus optional error data and an optional message.
 */
package net.galtaro.model;

import java.io.Serializable;

public class ServiceableAreaResponseModel implements Serializable {

    private String message;
    private boolean isServiceable;
    private ErrorData errorData;

    /**
     * Leaves errorData and message null. Error data can only be attached through the two-argument
     * constructor, since it has no setter.
     */
    public ServiceableAreaResponseModel(boolean isServiceable) {
        this.isServiceable = isServiceable;
    }

    public ServiceableAreaResponseModel(boolean isServiceable, ErrorData errorData) {
        this.isServiceable = isServiceable;
        this.errorData = errorData;
    }

    public ErrorData getErrorData() {
        return errorData;
    }

    public String getMessage() {
        return message;
    }

    public boolean isServiceable() {
        return isServiceable;
    }

    /**
     * This setter is the only way to set message, because neither constructor takes it.
     */
    public void setMessage(String message) {
        this.message = message;
    }

    public void setServiceable(boolean serviceable) {
        isServiceable = serviceable;
    }
}
