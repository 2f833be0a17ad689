// Stand-in for the second vendor's map SDK (not used here: GlobalEnvSetting chooses the first vendor): how a new marker looks.
package com.huawei.hms.maps.model;

public final class MarkerOptions {
    LatLng position;
    String title;
    boolean clusterable;
    BitmapDescriptor icon;
    float anchorU = 0.5f, anchorV = 1f;
    float rotation;
    float zIndex;
    boolean flat;

    public MarkerOptions position(LatLng position) { this.position = position; return this; }

    public MarkerOptions title(String title) { this.title = title; return this; }

    /**
     * Clusterable and flat are only stored; no code here reads them, while the SDK uses them for
     * clustering and drawing.
     */
    public MarkerOptions clusterable(boolean clusterable) { this.clusterable = clusterable; return this; }

    public MarkerOptions icon(BitmapDescriptor icon) { this.icon = icon; return this; }

    public MarkerOptions anchor(float u, float v) { anchorU = u; anchorV = v; return this; }

    public MarkerOptions rotation(float rotation) { this.rotation = rotation; return this; }

    public MarkerOptions zIndex(float zIndex) { this.zIndex = zIndex; return this; }

    public MarkerOptions flat(boolean flat) { this.flat = flat; return this; }
}
