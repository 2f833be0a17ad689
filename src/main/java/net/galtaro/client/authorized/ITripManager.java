/*
 * Empty interface; implementers have no methods to provide.
 */
package net.galtaro.client.authorized;

public interface ITripManager {
}
