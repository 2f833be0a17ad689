// Stand-in for the generated map wrapper org.norvevik.g.maps.model.CameraPosition: wraps the first vendor's camera position.
package org.norvevik.g.maps.model;

public final class CameraPosition {
    private final com.google.android.gms.maps.model.CameraPosition gInstance;

    private CameraPosition(com.google.android.gms.maps.model.CameraPosition gInstance) {
        this.gInstance = gInstance;
    }

    public static CameraPosition fromGInstance(com.google.android.gms.maps.model.CameraPosition position) {
        return position == null ? null : new CameraPosition(position);
    }

    public com.google.android.gms.maps.model.CameraPosition getGInstance() {
        return gInstance;
    }

    public LatLng getTarget() {
        return LatLng.fromGInstance(gInstance.target);
    }

    public float getZoom() {
        return gInstance.zoom;
    }

    public static final class Builder {
        private final com.google.android.gms.maps.model.CameraPosition.Builder gInstance = new com.google.android.gms.maps.model.CameraPosition.Builder();

        public Builder target(LatLng target) { gInstance.target(target.getGInstance()); return this; }

        public Builder zoom(float zoom) { gInstance.zoom(zoom); return this; }

        public Builder tilt(float tilt) { gInstance.tilt(tilt); return this; }

        public Builder bearing(float bearing) { gInstance.bearing(bearing); return this; }

        public CameraPosition build() {
            return new CameraPosition(gInstance.build());
        }
    }
}
