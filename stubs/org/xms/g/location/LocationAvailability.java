// Stand-in for the generated wrapper org.norvevik.g.location.LocationAvailability: routes on GlobalEnvSetting.isHms() to either vendor's availability.
package org.norvevik.g.location;

import org.norvevik.g.utils.GlobalEnvSetting;
import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XObject;
import org.norvevik.g.utils.XmsLog;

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
