// Stand-in for the generated wrapper org.xms.g.location.LocationServices: routes on GlobalEnvSetting.isHms() to either vendor's location services.
package org.xms.g.location;

import android.content.Context;

import org.xms.g.utils.GlobalEnvSetting;
import org.xms.g.utils.XBox;
import org.xms.g.utils.XmsLog;

public final class LocationServices {
    private LocationServices() {
    }

    public static SettingsClient getSettingsClient(Context context) {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "com.huawei.hms.location.LocationServices.getSettingsClient(param0)");
            return new SettingsClient(new XBox(null, com.huawei.hms.location.LocationServices.getSettingsClient(context)));
        } else {
            XmsLog.d("XMSRouter", "com.google.android.gms.location.LocationServices.getSettingsClient(param0)");
            return new SettingsClient(new XBox(com.google.android.gms.location.LocationServices.getSettingsClient(context), null));
        }
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "com.huawei.hms.location.LocationServices.getFusedLocationProviderClient(param0)");
            return new FusedLocationProviderClient(new XBox(null, com.huawei.hms.location.LocationServices.getFusedLocationProviderClient(context)));
        } else {
            XmsLog.d("XMSRouter", "com.google.android.gms.location.LocationServices.getFusedLocationProviderClient(param0)");
            return new FusedLocationProviderClient(new XBox(com.google.android.gms.location.LocationServices.getFusedLocationProviderClient(context), null));
        }
    }
}
