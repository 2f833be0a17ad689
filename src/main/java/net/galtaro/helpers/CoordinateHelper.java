/*
 * Converts LatLng coordinates between the Google Maps type and the org.xms type by copying
 * latitude and longitude.
 */
package net.galtaro.helpers;

import com.google.android.gms.maps.model.LatLng;

public class CoordinateHelper {
    public static LatLng toGmsLatLng(
            org.xms.g.maps.model.LatLng coordinate) {
        if (coordinate != null){
            return new LatLng(coordinate.getLatitude(), coordinate.getLongitude());
        }else {
            // A null input maps to (0, 0) in both directions rather than to null.
            return new LatLng(0, 0);
        }
    }

    public static org.xms.g.maps.model.LatLng toXmsLatLng(
            LatLng coordinate) {
        if (coordinate != null){
            return new org.xms.g.maps.model.LatLng(coordinate.latitude, coordinate.longitude);
        }else {
            return new org.xms.g.maps.model.LatLng(0, 0);
        }
    }
}
