/*
 * Names two service types, GMS and HMS, each returning an identical string from getServiceType.
 */
package net.galtaro.client;

public enum AmxServiceType {
    GMS("GMS"),
    HMS("HMS");

    private String serviceType;

    AmxServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getServiceType() {
        return serviceType;
    }
}
