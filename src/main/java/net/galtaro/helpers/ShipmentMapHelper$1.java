package net.galtaro.helpers;

import android.animation.ValueAnimator;

import org.norvevik.g.maps.model.LatLng;
import org.norvevik.g.maps.model.Marker;

/**
 * Rotation uses the bearing from startPoint to rotationTarget, not from the current position, so
 * the heading stays fixed for the whole animation.
 */
class ShipmentMapHelper$1 implements ValueAnimator.AnimatorUpdateListener {
    ShipmentMapHelper.LatLngInterpolatorNew interpolator;
    LatLng startPoint;
    LatLng endPoint;
    Marker marker;
    LatLng rotationTarget;

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        try {
            float animatedFraction = animation.getAnimatedFraction();
            LatLng position = interpolator.interpolate(animatedFraction, startPoint, endPoint);
            marker.setPosition(position);
            marker.setRotation((float) ShipmentMapHelper.computeBearing(startPoint, rotationTarget));
        } catch (Exception e) {
            // failures while moving the marker are ignored
        }
    }
}
