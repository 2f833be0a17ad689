package net.galtaro.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The parts of a Distance Matrix response that are read: rows[].elements[].duration.value, the
 * travel time in seconds.
 */
public class GoogleMatrixResponse {

    @SerializedName("rows")
    private List<Row> rows;

    public List<Row> getRows() {
        return rows;
    }

    public static class Row {
        @SerializedName("elements")
        private List<Element> elements;

        public List<Element> getElements() {
            return elements;
        }
    }

    /**
     * duration is null when the element has no route (its status is not OK).
     */
    public static class Element {
        @SerializedName("duration")
        private Duration duration;

        public Duration getDuration() {
            return duration;
        }
    }

    public static class Duration {
        @SerializedName("value")
        private Integer value;

        public Integer getValue() {
            return value;
        }
    }
}
