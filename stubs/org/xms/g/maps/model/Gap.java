// Stand-in for the generated map wrapper org.xms.g.maps.model.Gap: a blank piece of a line's pattern, made by the vendor GlobalEnvSetting.isHms() chooses.
package org.xms.g.maps.model;

import org.xms.g.utils.GlobalEnvSetting;
import org.xms.g.utils.XBox;

public final class Gap extends PatternItem {

    public Gap(float length) {
        super(GlobalEnvSetting.isHms() ? new XBox(null, new com.huawei.hms.maps.model.Gap(length))
                : new XBox(new com.google.android.gms.maps.model.Gap(length), null));
    }
}
