// Stand-in for the generated map wrapper org.norvevik.g.maps.model.Polyline: wraps a line on the first vendor's map.
package org.norvevik.g.maps.model;

public final class Polyline {
    private final com.google.android.gms.maps.model.Polyline gInstance;

    public Polyline(com.google.android.gms.maps.model.Polyline gInstance) {
        this.gInstance = gInstance;
    }

    public com.google.android.gms.maps.model.Polyline getGInstance() {
        return gInstance;
    }

    public void remove() { gInstance.remove(); }
}
