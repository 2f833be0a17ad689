// Stand-in for the first vendor's map SDK (map rendering is a host service): one piece of a line's dash pattern.
package com.google.android.gms.maps.model;

public class PatternItem {
    public final float length;

    PatternItem(float length) {
        this.length = length;
    }
}
