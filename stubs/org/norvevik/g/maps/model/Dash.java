// Stand-in for the generated map wrapper org.norvevik.g.maps.model.Dash: a drawn piece of a dash pattern.
package org.norvevik.g.maps.model;

public final class Dash extends PatternItem {
    public Dash(float length) {
        super(new com.google.android.gms.maps.model.Dash(length));
    }
}
