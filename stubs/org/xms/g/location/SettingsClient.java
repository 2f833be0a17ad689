// Stand-in for the generated wrapper org.xms.g.location.SettingsClient: routes on GlobalEnvSetting.isHms() to either vendor's settings check.
package org.xms.g.location;

import org.xms.g.tasks.Task;
import org.xms.g.utils.GlobalEnvSetting;
import org.xms.g.utils.XBox;
import org.xms.g.utils.XObject;
import org.xms.g.utils.XmsLog;

public class SettingsClient extends XObject {

    public SettingsClient(XBox xBox) {
        super(xBox);
    }

    /** The task's result is the wrapper's LocationSettingsResponse. */
    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "((com.huawei.hms.location.SettingsClient) this.getHInstance()).checkLocationSettings(param0)");
            return new Task<>(new XBox(null, ((com.huawei.hms.location.SettingsClient) this.getHInstance())
                    .checkLocationSettings((com.huawei.hms.location.LocationSettingsRequest) request.getHInstance())
                    .onSuccessTask(response -> com.huawei.hmf.tasks.Tasks.fromResult(new LocationSettingsResponse(new XBox(null, response))))));
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.location.SettingsClient) this.getGInstance()).checkLocationSettings(param0)");
            return new Task<>(new XBox(((com.google.android.gms.location.SettingsClient) this.getGInstance())
                    .checkLocationSettings((com.google.android.gms.location.LocationSettingsRequest) request.getGInstance())
                    .onSuccessTask(response -> com.google.android.gms.tasks.Tasks.forResult(new LocationSettingsResponse(new XBox(response, null)))), null));
        }
    }
}
