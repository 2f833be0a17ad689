// Stand-in for the second vendor's location services (not used here: GlobalEnvSetting chooses the first vendor): whether a location can be had.
package com.huawei.hms.location;

public class LocationAvailability {
    private final boolean available;

    public LocationAvailability(boolean available) {
        this.available = available;
    }

    public boolean isLocationAvailable() {
        return available;
    }
}
