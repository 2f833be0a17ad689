/*
 * Empty interface that LiveTrackingService implements; it declares no methods.
 */
package net.galtaro.service;

public interface ILiveTrackingService {
}
