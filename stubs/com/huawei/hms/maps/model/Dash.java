// Stand-in for the second vendor's map SDK (not used here: GlobalEnvSetting chooses the first vendor): a drawn piece of a line's pattern.
package com.huawei.hms.maps.model;

public final class Dash extends PatternItem {
    public Dash(float length) {
        super(length);
    }
}
