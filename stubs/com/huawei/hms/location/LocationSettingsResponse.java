// Stand-in for the second vendor's location services (not used here: GlobalEnvSetting chooses the first vendor): a passed settings check.
package com.huawei.hms.location;

public class LocationSettingsResponse {
}
