package net.galtaro.helpers;

import com.google.maps.android.SphericalUtil;

import org.xms.g.maps.model.LatLng;

public class SphericalXmsgUtil {
    /**
     * Converts both points for SphericalUtil and returns the great-circle distance in meters.
     */
    public static double computeDistance(LatLng startPoint, LatLng latLng2) {
        return SphericalUtil.computeDistanceBetween(CoordinateHelper.toGmsLatLng(startPoint), CoordinateHelper.toGmsLatLng(latLng2));
    }

    /**
     * Interpolates along the great circle: ix 0 gives startPoint, ix 1 gives latLng2.
     */
    public static LatLng interpolatePoint(LatLng startPoint, LatLng latLng2, double ix) {
        return CoordinateHelper.toXmsLatLng(SphericalUtil.interpolate(CoordinateHelper.toGmsLatLng(startPoint), CoordinateHelper.toGmsLatLng(latLng2), ix));
    }


}
