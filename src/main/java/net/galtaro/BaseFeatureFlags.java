/*
 * An empty abstract class that FeatureFlags extends, declaring no members.
 */
package net.galtaro;

public abstract class BaseFeatureFlags {
}
