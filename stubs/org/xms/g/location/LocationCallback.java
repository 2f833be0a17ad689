// Stand-in for the generated wrapper org.xms.g.location.LocationCallback: the active vendor's callback (GlobalEnvSetting.isHms()) hands each update to the wrapper's methods.
package org.xms.g.location;

import org.xms.g.utils.GlobalEnvSetting;
import org.xms.g.utils.XBox;
import org.xms.g.utils.XObject;

public class LocationCallback extends XObject {

    public LocationCallback() {
        super(null);
        if (GlobalEnvSetting.isHms()) {
            setHInstance(new com.huawei.hms.location.LocationCallback() {
                @Override
                public void onLocationResult(com.huawei.hms.location.LocationResult result) {
                    LocationCallback.this.onLocationResult(new LocationResult(new XBox(null, result)));
                }

                @Override
                public void onLocationAvailability(com.huawei.hms.location.LocationAvailability availability) {
                    LocationCallback.this.onLocationAvailability(new LocationAvailability(new XBox(null, availability)));
                }
            });
        } else {
            setGInstance(new com.google.android.gms.location.LocationCallback() {
                @Override
                public void onLocationResult(com.google.android.gms.location.LocationResult result) {
                    LocationCallback.this.onLocationResult(new LocationResult(new XBox(result, null)));
                }

                @Override
                public void onLocationAvailability(com.google.android.gms.location.LocationAvailability availability) {
                    LocationCallback.this.onLocationAvailability(new LocationAvailability(new XBox(availability, null)));
                }
            });
        }
    }

    public void onLocationResult(LocationResult locationResult) {
    }

    public void onLocationAvailability(LocationAvailability locationAvailability) {
    }
}
