// Stand-in for the generated map wrapper org.norvevik.g.maps.UiSettings: routes to the first vendor's map controls.
package org.norvevik.g.maps;

public final class UiSettings {
    private final com.google.android.gms.maps.UiSettings gInstance;

    UiSettings(com.google.android.gms.maps.UiSettings gInstance) {
        this.gInstance = gInstance;
    }

    public Object getGInstance() { return gInstance; }

    public void setCompassEnabled(boolean enabled) { gInstance.setCompassEnabled(enabled); }

    public boolean isCompassEnabled() { return gInstance.isCompassEnabled(); }

    public void setZoomControlsEnabled(boolean enabled) { gInstance.setZoomControlsEnabled(enabled); }

    public boolean isZoomControlsEnabled() { return gInstance.isZoomControlsEnabled(); }

    public void setMyLocationButtonEnabled(boolean enabled) { gInstance.setMyLocationButtonEnabled(enabled); }

    public boolean isMyLocationButtonEnabled() { return gInstance.isMyLocationButtonEnabled(); }

    public void setMapToolbarEnabled(boolean enabled) { gInstance.setMapToolbarEnabled(enabled); }

    public boolean isMapToolbarEnabled() { return gInstance.isMapToolbarEnabled(); }

    public void setRotateGesturesEnabled(boolean enabled) { gInstance.setRotateGesturesEnabled(enabled); }

    public void setTiltGesturesEnabled(boolean enabled) { gInstance.setTiltGesturesEnabled(enabled); }
}
