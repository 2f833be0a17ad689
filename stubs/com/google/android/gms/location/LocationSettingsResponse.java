// Stand-in for com.google.android.gms.location (device location, a host service): a passed settings check.
package com.google.android.gms.location;

public class LocationSettingsResponse {
}
