/*
 * Two product kinds, each carrying the capitalized label that getType returns, e.g. "Parcel".
 */
package net.galtaro.model.pickup;

public enum SendShipmentProductType {

    PARCEL("Parcel"),
    DOCUMENT("Document");

    private String type;

    SendShipmentProductType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
