// Stand-in for the generated map wrapper org.norvevik.g.maps.SupportMapFragment: wraps the vendor's map fragment found in a layout and routes to the first vendor.
package org.norvevik.g.maps;

public final class SupportMapFragment {
    private final com.google.android.gms.maps.SupportMapFragment gInstance;

    private SupportMapFragment(com.google.android.gms.maps.SupportMapFragment gInstance) {
        this.gInstance = gInstance;
    }

    /** Wraps the fragment; null when there is none (no R.id.map in the layout). */
    public static SupportMapFragment dynamicCast(Object fragment) {
        if (fragment == null) return null;
        if (fragment instanceof SupportMapFragment) return (SupportMapFragment) fragment;
        return new SupportMapFragment((com.google.android.gms.maps.SupportMapFragment) fragment);
    }

    public Object getGInstance() {
        return gInstance;
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        gInstance.getMapAsync(callback.getGInstanceOnMapReadyCallback());
    }
}
