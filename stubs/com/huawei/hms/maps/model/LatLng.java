// Stand-in for the second vendor's map SDK (not used here: GlobalEnvSetting chooses the first vendor): a point.
package com.huawei.hms.maps.model;

public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
