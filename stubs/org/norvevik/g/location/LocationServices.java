// Stand-in for the generated wrapper org.norvevik.g.location.LocationServices, routing to the first vendor's location services.
package org.norvevik.g.location;

import android.content.Context;

import org.norvevik.g.utils.XBox;

public final class LocationServices {
    private LocationServices() {
    }

    public static SettingsClient getSettingsClient(Context context) {
        return new SettingsClient(new XBox(com.google.android.gms.location.LocationServices.getSettingsClient(context), null));
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(new XBox(
                com.google.android.gms.location.LocationServices.getFusedLocationProviderClient(context), null));
    }
}
