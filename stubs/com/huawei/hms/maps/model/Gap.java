// Stand-in for the second vendor's map SDK (not used here: GlobalEnvSetting chooses the first vendor): a blank piece of a line's pattern.
package com.huawei.hms.maps.model;

public final class Gap extends PatternItem {
    public Gap(float length) {
        super(length);
    }
}
