// Stand-in for com.google.android.gms.location (device location, a host service): what a location request asks for.
package com.google.android.gms.location;

public class LocationRequest {
    public static LocationRequest create() {
        return new LocationRequest();
    }
}
