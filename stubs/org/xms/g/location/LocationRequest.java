// Stand-in for the generated wrapper org.xms.g.location.LocationRequest: routes on GlobalEnvSetting.isHms() to either vendor's request.
package org.xms.g.location;

import org.xms.g.utils.GlobalEnvSetting;
import org.xms.g.utils.XBox;
import org.xms.g.utils.XObject;
import org.xms.g.utils.XmsLog;

public class LocationRequest extends XObject {

    public LocationRequest(XBox xBox) {
        super(xBox);
    }

    public static LocationRequest create() {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "com.huawei.hms.location.LocationRequest.create()");
            return new LocationRequest(new XBox(null, com.huawei.hms.location.LocationRequest.create()));
        } else {
            XmsLog.d("XMSRouter", "com.google.android.gms.location.LocationRequest.create()");
            return new LocationRequest(new XBox(com.google.android.gms.location.LocationRequest.create(), null));
        }
    }
}
