package net.galtaro.client;

/**
 * Declares no members, so it sets no contract for implementers to keep.
 */
public interface IAddressManager {
}
