// Stand-in for the second vendor's map SDK (not used here: GlobalEnvSetting chooses the first vendor): one piece of a line's pattern.
package com.huawei.hms.maps.model;

public class PatternItem {
    public final float length;

    PatternItem(float length) {
        this.length = length;
    }
}
