// Stand-in for the first vendor's map SDK (map rendering is a host service): a line on the map, holding its state.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

import java.util.ArrayList;
import java.util.List;

/**
 * Pattern, width, colour and geodesic are fixed after creation here, whereas the real Polyline has
 * setters for them.
 */
public final class Polyline {
    private final GoogleMap map;
    private List<LatLng> points;
    private final List<PatternItem> pattern;
    private final float width;
    private final int color;
    private final boolean geodesic;

    public Polyline(GoogleMap map, PolylineOptions options) {
        this.map = map;
        points = new ArrayList<>(options.getPoints());
        pattern = options.getPattern();
        width = options.getWidth();
        color = options.getColor();
        geodesic = options.isGeodesic();
    }

    public List<LatLng> getPoints() { return new ArrayList<>(points); }

    public void setPoints(List<LatLng> points) { this.points = new ArrayList<>(points); }

    public List<PatternItem> getPattern() { return pattern; }

    public float getWidth() { return width; }

    public int getColor() { return color; }

    public boolean isGeodesic() { return geodesic; }

    public void remove() {
        GoogleMap.removeFromMap(map, this);
    }
}
