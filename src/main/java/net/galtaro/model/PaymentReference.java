/*
 * Holds a single payment reference string, set once in the constructor.
 */
package net.galtaro.model;

import java.io.Serializable;

public class PaymentReference implements Serializable {

    private String pnref;

    public String getPnref() {
        return pnref;
    }

    public PaymentReference(String pnref) {
        this.pnref = pnref;
    }
}
