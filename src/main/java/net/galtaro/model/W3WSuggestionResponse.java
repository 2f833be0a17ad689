/*
 * Serializable wrapper that keeps the given Suggestion list reference in a public field without
 * copying it.
 */
package net.galtaro.model;

import java.io.Serializable;
import java.util.List;

public class W3WSuggestionResponse implements Serializable {

    public List<Suggestion> suggestions;

    public W3WSuggestionResponse(List<Suggestion> suggestions) {
        this.suggestions = suggestions;
    }
}
