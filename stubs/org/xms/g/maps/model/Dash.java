// Stand-in for the generated map wrapper org.xms.g.maps.model.Dash: a drawn piece of a line's pattern, made by the vendor GlobalEnvSetting.isHms() chooses.
package org.xms.g.maps.model;

import org.xms.g.utils.GlobalEnvSetting;
import org.xms.g.utils.XBox;

public final class Dash extends PatternItem {

    public Dash(float length) {
        super(GlobalEnvSetting.isHms() ? new XBox(null, new com.huawei.hms.maps.model.Dash(length))
                : new XBox(new com.google.android.gms.maps.model.Dash(length), null));
    }
}
