// Stand-in for the generated map wrapper org.norvevik.g.maps.model.LatLng: a point, mirroring the first vendor's LatLng.
package org.norvevik.g.maps.model;

import java.io.Serializable;

public class LatLng implements Serializable {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof LatLng && ((LatLng) o).latitude == latitude && ((LatLng) o).longitude == longitude;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(latitude) * 31 + Double.hashCode(longitude);
    }

    /** The first vendor's point, which the map stand-in works with. */
    public com.google.android.gms.maps.model.LatLng getGInstance() {
        return new com.google.android.gms.maps.model.LatLng(latitude, longitude);
    }

    public static LatLng fromGInstance(com.google.android.gms.maps.model.LatLng latLng) {
        return latLng == null ? null : new LatLng(latLng.latitude, latLng.longitude);
    }
}
