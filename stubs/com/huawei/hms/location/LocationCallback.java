// Stand-in for the second vendor's location services (not used here: GlobalEnvSetting chooses the first vendor): receives location updates.
package com.huawei.hms.location;

public class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }

    public void onLocationAvailability(LocationAvailability availability) {
    }
}
