/*
 * Serializable holder for one words string in a public mutable field.
 */
package net.galtaro.model;

import java.io.Serializable;

public class W3WResponse implements Serializable {

    public String words;

    public W3WResponse(String words) {
        this.words = words;
    }
}
