// Stand-in for the first vendor's map SDK (map rendering is a host service): an empty piece of a dash pattern.
package com.google.android.gms.maps.model;

public final class Gap extends PatternItem {
    public Gap(float length) {
        super(length);
    }
}
