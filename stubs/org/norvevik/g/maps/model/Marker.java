// Stand-in for the generated map wrapper org.norvevik.g.maps.model.Marker: wraps a marker on the first vendor's map.
package org.norvevik.g.maps.model;

public final class Marker {
    private final com.google.android.gms.maps.model.Marker gInstance;

    public Marker(com.google.android.gms.maps.model.Marker gInstance) {
        this.gInstance = gInstance;
    }

    public com.google.android.gms.maps.model.Marker getGInstance() {
        return gInstance;
    }

    public LatLng getPosition() { return LatLng.fromGInstance(gInstance.getPosition()); }

    public void setPosition(LatLng position) { gInstance.setPosition(position.getGInstance()); }

    public void setRotation(float rotation) { gInstance.setRotation(rotation); }

    public float getRotation() { return gInstance.getRotation(); }

    public void setZIndex(float zIndex) { gInstance.setZIndex(zIndex); }

    public void setAnchor(float u, float v) { gInstance.setAnchor(u, v); }

    public void setIcon(BitmapDescriptor icon) { gInstance.setIcon(icon == null ? null : icon.getGInstance()); }

    public void setVisible(boolean visible) { gInstance.setVisible(visible); }

    public Object getTag() { return gInstance.getTag(); }

    public void setTag(Object tag) { gInstance.setTag(tag); }

    public void remove() { gInstance.remove(); }
}
