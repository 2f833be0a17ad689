// Stand-in for the generated map wrapper org.norvevik.g.maps.CameraUpdate: wraps the first vendor's camera change.
package org.norvevik.g.maps;

public final class CameraUpdate {
    private final com.google.android.gms.maps.CameraUpdate gInstance;

    CameraUpdate(com.google.android.gms.maps.CameraUpdate gInstance) {
        this.gInstance = gInstance;
    }

    public com.google.android.gms.maps.CameraUpdate getGInstance() {
        return gInstance;
    }
}
