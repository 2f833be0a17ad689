// Stand-in for the generated map wrapper org.norvevik.g.maps.model.MarkerOptions: wraps the first vendor's marker options.
package org.norvevik.g.maps.model;

public final class MarkerOptions {
    private final com.google.android.gms.maps.model.MarkerOptions gInstance = new com.google.android.gms.maps.model.MarkerOptions();

    public com.google.android.gms.maps.model.MarkerOptions getGInstance() {
        return gInstance;
    }

    public MarkerOptions position(LatLng position) { gInstance.position(position.getGInstance()); return this; }

    public MarkerOptions title(String title) { gInstance.title(title); return this; }

    public MarkerOptions icon(BitmapDescriptor icon) { gInstance.icon(icon == null ? null : icon.getGInstance()); return this; }

    public MarkerOptions anchor(float u, float v) { gInstance.anchor(u, v); return this; }

    public MarkerOptions zIndex(float zIndex) { gInstance.zIndex(zIndex); return this; }

    public MarkerOptions flat(boolean flat) { gInstance.flat(flat); return this; }

    public MarkerOptions rotation(float rotation) { gInstance.rotation(rotation); return this; }
}
