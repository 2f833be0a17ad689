/*
 * Wraps the Google Maps utility library's SphericalUtil for the xms LatLng type, converting inputs
 * to Google's type through CoordinateHelper and converting interpolated points back.
 */
package net.galtaro.helpers;

import com.google.maps.android.SphericalUtil;

import org.xms.g.maps.model.LatLng;

public class SphericalXmsgUtil {
    /**
     * Great-circle distance in meters, as SphericalUtil returns.
     */
    public static double computeDistance(LatLng startPoint, LatLng endPoint) {
        return SphericalUtil.computeDistanceBetween(CoordinateHelper.toGmsLatLng(startPoint), CoordinateHelper.toGmsLatLng(endPoint));
    }

    /**
     * Interpolates along the great circle: fraction 0 gives startPoint, fraction 1 gives endPoint.
     */
    public static LatLng interpolatePoint(LatLng startPoint, LatLng endPoint, double fraction) {
        return CoordinateHelper.toXmsLatLng(SphericalUtil.interpolate(CoordinateHelper.toGmsLatLng(startPoint), CoordinateHelper.toGmsLatLng(endPoint), fraction));
    }


}
