/*
 * Exposes one eagerly created FeatureFlags instance through a public, non-final static field.
 */
package net.galtaro;

public class FeatureFlags extends BaseFeatureFlags {
    public static FeatureFlags instance = new FeatureFlags();
}
