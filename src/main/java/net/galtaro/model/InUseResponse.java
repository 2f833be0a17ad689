/*
 * Wraps a primitive in-use flag, so the value is always true or false.
 */
package net.galtaro.model;

import java.io.Serializable;

public class InUseResponse implements Serializable {
    private boolean inUse;

    public InUseResponse(boolean inUse) {
        this.inUse = inUse;
    }

    public boolean isInUse() {
        return inUse;
    }
}
