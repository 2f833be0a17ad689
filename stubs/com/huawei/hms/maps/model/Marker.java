// Stand-in for the second vendor's map SDK (not used here: GlobalEnvSetting chooses the first vendor): a marker on the map.
package com.huawei.hms.maps.model;

public final class Marker {
    private LatLng position;
    private String title;
    private BitmapDescriptor icon;
    private float rotation;
    private float zIndex;
    private float anchorU = 0.5f, anchorV = 1f;
    private boolean visible = true;
    private boolean removed;
    private Object tag;

    public Marker(MarkerOptions options) {
        position = options.position;
        title = options.title;
        icon = options.icon;
        rotation = options.rotation;
        zIndex = options.zIndex;
        anchorU = options.anchorU;
        anchorV = options.anchorV;
    }

    public LatLng getPosition() { return position; }

    public void setPosition(LatLng position) { this.position = position; }

    public String getTitle() { return title; }

    public void setIcon(BitmapDescriptor icon) { this.icon = icon; }

    public float getRotation() { return rotation; }

    public void setRotation(float rotation) { this.rotation = rotation; }

    public void setZIndex(float zIndex) { this.zIndex = zIndex; }

    public void setAnchor(float u, float v) { anchorU = u; anchorV = v; }

    public void setVisible(boolean visible) { this.visible = visible; }

    public Object getTag() { return tag; }

    public void setTag(Object tag) { this.tag = tag; }

    /**
     * Only sets a flag: the marker stays in the stub map's list, unlike the SDK, which takes it
     * off the map.
     */
    public void remove() { removed = true; }
}
