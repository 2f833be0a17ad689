// Stand-in for the generated wrapper org.xms.g.location.LocationAvailability: routes on GlobalEnvSetting.isHms() to either vendor's availability.
package org.xms.g.location;

import org.xms.g.utils.GlobalEnvSetting;
import org.xms.g.utils.XBox;
import org.xms.g.utils.XObject;
import org.xms.g.utils.XmsLog;

public class LocationAvailability extends XObject {

    public LocationAvailability(XBox xBox) {
        super(xBox);
    }

    public boolean isLocationAvailable() {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "((com.huawei.hms.location.LocationAvailability) this.getHInstance()).isLocationAvailable()");
            return ((com.huawei.hms.location.LocationAvailability) this.getHInstance()).isLocationAvailable();
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.location.LocationAvailability) this.getGInstance()).isLocationAvailable()");
            return ((com.google.android.gms.location.LocationAvailability) this.getGInstance()).isLocationAvailable();
        }
    }
}
