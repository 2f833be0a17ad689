// Stand-in for the generated map wrapper org.norvevik.g.maps.model.LatLngBounds: wraps the first vendor's bounds.
package org.norvevik.g.maps.model;

public final class LatLngBounds {
    private final com.google.android.gms.maps.model.LatLngBounds gInstance;

    private LatLngBounds(com.google.android.gms.maps.model.LatLngBounds gInstance) {
        this.gInstance = gInstance;
    }

    public com.google.android.gms.maps.model.LatLngBounds getGInstance() {
        return gInstance;
    }

    public LatLng getCenter() {
        return LatLng.fromGInstance(gInstance.getCenter());
    }

    public static final class Builder {
        private final com.google.android.gms.maps.model.LatLngBounds.Builder gInstance = new com.google.android.gms.maps.model.LatLngBounds.Builder();

        public Builder include(LatLng point) {
            gInstance.include(point.getGInstance());
            return this;
        }

        public LatLngBounds build() {
            return new LatLngBounds(gInstance.build());
        }
    }
}
