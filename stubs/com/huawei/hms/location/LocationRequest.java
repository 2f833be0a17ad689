// Stand-in for the second vendor's location services (not used here: GlobalEnvSetting chooses the first vendor): what a location request asks for.
package com.huawei.hms.location;

public class LocationRequest {
    public static LocationRequest create() {
        return new LocationRequest();
    }
}
