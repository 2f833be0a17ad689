/*
 * Lists error kinds, each of which carries a mutable message string.
 */
package net.galtaro.model;

public enum ErrorCode {
    NETWORK,
    WRONG_CODE,
    INVALID_NUMBER,
    TRY_AGAIN_LATER,
    MAX_NO_OF_RETRIES_PER_DAY,
    SERVER,
    CERTIFICATE,
    NONE;

    /**
     * Enum constants are singletons, so a message set on one constant is seen by every user of
     * that constant.
     */
    String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
