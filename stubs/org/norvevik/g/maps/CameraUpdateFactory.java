// Stand-in for the generated map wrapper org.norvevik.g.maps.CameraUpdateFactory: routes to the first vendor's factory.
package org.norvevik.g.maps;

import org.norvevik.g.maps.model.CameraPosition;
import org.norvevik.g.maps.model.LatLng;
import org.norvevik.g.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLng(LatLng latLng) {
        return new CameraUpdate(com.google.android.gms.maps.CameraUpdateFactory.newLatLng(latLng.getGInstance()));
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(latLng.getGInstance(), zoom));
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate(com.google.android.gms.maps.CameraUpdateFactory.newLatLngBounds(bounds.getGInstance(), padding));
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate(com.google.android.gms.maps.CameraUpdateFactory.newCameraPosition(position.getGInstance()));
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(com.google.android.gms.maps.CameraUpdateFactory.zoomTo(zoom));
    }
}
