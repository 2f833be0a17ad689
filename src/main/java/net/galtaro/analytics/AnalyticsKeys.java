/*
 * Declares three nested interfaces, Screen, CategoryType and Event, none of which declares any
 * member.
 */
package net.galtaro.analytics;

public class AnalyticsKeys {
    public interface Screen {

    }
    public interface CategoryType {
    }

    public interface Event {
    }
}
