// Stand-in for the generated map wrapper org.norvevik.g.maps.model.Gap: an empty piece of a dash pattern.
package org.norvevik.g.maps.model;

public final class Gap extends PatternItem {
    public Gap(float length) {
        super(new com.google.android.gms.maps.model.Gap(length));
    }
}
