// Stand-in for the generated map wrapper org.norvevik.g.maps.model.PatternItem: wraps one piece of the first vendor's dash pattern.
package org.norvevik.g.maps.model;

public class PatternItem {
    private final com.google.android.gms.maps.model.PatternItem gInstance;

    PatternItem(com.google.android.gms.maps.model.PatternItem gInstance) {
        this.gInstance = gInstance;
    }

    public com.google.android.gms.maps.model.PatternItem getGInstance() {
        return gInstance;
    }
}
