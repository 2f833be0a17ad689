// Stand-in for the first vendor's map SDK (map rendering is a host service): a drawn piece of a dash pattern.
package com.google.android.gms.maps.model;

public final class Dash extends PatternItem {
    public Dash(float length) {
        super(length);
    }
}
