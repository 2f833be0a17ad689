// Stand-in for the generated map wrapper org.norvevik.g.maps.model.BitmapDescriptor: wraps the first vendor's marker image.
package org.norvevik.g.maps.model;

public final class BitmapDescriptor {
    private final com.google.android.gms.maps.model.BitmapDescriptor gInstance;

    BitmapDescriptor(com.google.android.gms.maps.model.BitmapDescriptor gInstance) {
        this.gInstance = gInstance;
    }

    public com.google.android.gms.maps.model.BitmapDescriptor getGInstance() {
        return gInstance;
    }
}
