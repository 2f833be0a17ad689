package net.galtaro.client.livedata;

import net.galtaro.model.ErrorData;

/**
 * Mutable holder for a result or an error. Both start null, and setting one never clears the
 * other.
 */
public class DataWrapper<T> {
    private Object data; // holds the actual data
    private ErrorData error; // holds error data in case of an error

    public Object getData() {
        return data;
    }

    public ErrorData getError() {
        return error;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setError(ErrorData errorData) {
        this.error = errorData;
    }
}
