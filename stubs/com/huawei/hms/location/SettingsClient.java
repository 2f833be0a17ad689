// Stand-in for the second vendor's location services (not used here: GlobalEnvSetting chooses the first vendor): the settings check passes.
package com.huawei.hms.location;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.Tasks;

public class SettingsClient {
    SettingsClient() {
    }

    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        return Tasks.fromResult(new LocationSettingsResponse());
    }
}
