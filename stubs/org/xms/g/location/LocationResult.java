// Stand-in for the generated wrapper org.xms.g.location.LocationResult: routes on GlobalEnvSetting.isHms() to either vendor's result.
package org.xms.g.location;

import android.location.Location;

import org.xms.g.utils.GlobalEnvSetting;
import org.xms.g.utils.XBox;
import org.xms.g.utils.XObject;
import org.xms.g.utils.XmsLog;

public class LocationResult extends XObject {

    public LocationResult(XBox xBox) {
        super(xBox);
    }

    public Location getLastLocation() {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "((com.huawei.hms.location.LocationResult) this.getHInstance()).getLastLocation()");
            return ((com.huawei.hms.location.LocationResult) this.getHInstance()).getLastLocation();
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.location.LocationResult) this.getGInstance()).getLastLocation()");
            return ((com.google.android.gms.location.LocationResult) this.getGInstance()).getLastLocation();
        }
    }
}
