// Stand-in for the generated map wrapper org.norvevik.g.maps.model.PolylineOptions: wraps the first vendor's line options.
package org.norvevik.g.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions {
    private final com.google.android.gms.maps.model.PolylineOptions gInstance = new com.google.android.gms.maps.model.PolylineOptions();

    public com.google.android.gms.maps.model.PolylineOptions getGInstance() {
        return gInstance;
    }

    public PolylineOptions add(LatLng point) { gInstance.add(point.getGInstance()); return this; }

    public PolylineOptions pattern(List<PatternItem> pattern) {
        List<com.google.android.gms.maps.model.PatternItem> items = null;
        if (pattern != null) {
            items = new ArrayList<>();
            for (PatternItem item : pattern) items.add(item.getGInstance());
        }
        gInstance.pattern(items);
        return this;
    }

    public PolylineOptions width(float width) { gInstance.width(width); return this; }

    public PolylineOptions color(int color) { gInstance.color(color); return this; }

    public PolylineOptions geodesic(boolean geodesic) { gInstance.geodesic(geodesic); return this; }
}
