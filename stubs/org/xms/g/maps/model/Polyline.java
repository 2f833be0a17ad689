// Stand-in for the generated map wrapper org.xms.g.maps.model.Polyline: routes on GlobalEnvSetting.isHms() to either vendor's line.
package org.xms.g.maps.model;

import org.xms.g.utils.GlobalEnvSetting;
import org.xms.g.utils.XBox;
import org.xms.g.utils.XObject;
import org.xms.g.utils.XmsLog;

public final class Polyline extends XObject {

    public Polyline(XBox xBox) {
        super(xBox);
    }

    public void remove() {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "((com.huawei.hms.maps.model.Polyline) this.getHInstance()).remove()");
            ((com.huawei.hms.maps.model.Polyline) this.getHInstance()).remove();
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.maps.model.Polyline) this.getGInstance()).remove()");
            ((com.google.android.gms.maps.model.Polyline) this.getGInstance()).remove();
        }
    }
}
