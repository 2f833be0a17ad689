/*
 * Wraps a boxed in-use flag, which, unlike the flag in InUseResponse, can be null.
 */
package net.galtaro.model;

import java.io.Serializable;

public class InUseModel implements Serializable{
    private Boolean inUse;

    public InUseModel(Boolean inUse) {
        this.inUse = inUse;
    }

    public Boolean getInUse() {
        return inUse;
    }
}
