// Stand-in for the generated wrapper org.xms.g.location.FusedLocationProviderClient: routes on GlobalEnvSetting.isHms() to either vendor's location client.
package org.xms.g.location;

import android.os.Looper;

import org.xms.g.tasks.Task;
import org.xms.g.utils.GlobalEnvSetting;
import org.xms.g.utils.XBox;
import org.xms.g.utils.XObject;
import org.xms.g.utils.XmsLog;

public class FusedLocationProviderClient extends XObject {

    public FusedLocationProviderClient(XBox xBox) {
        super(xBox);
    }

    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "((com.huawei.hms.location.FusedLocationProviderClient) this.getHInstance()).requestLocationUpdates(param0, param1, param2)");
            return new Task<>(new XBox(null, ((com.huawei.hms.location.FusedLocationProviderClient) this.getHInstance()).requestLocationUpdates(
                    (com.huawei.hms.location.LocationRequest) request.getHInstance(), (com.huawei.hms.location.LocationCallback) callback.getHInstance(), looper)));
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.location.FusedLocationProviderClient) this.getGInstance()).requestLocationUpdates(param0, param1, param2)");
            return new Task<>(new XBox(((com.google.android.gms.location.FusedLocationProviderClient) this.getGInstance()).requestLocationUpdates(
                    (com.google.android.gms.location.LocationRequest) request.getGInstance(), (com.google.android.gms.location.LocationCallback) callback.getGInstance(), looper), null));
        }
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "((com.huawei.hms.location.FusedLocationProviderClient) this.getHInstance()).removeLocationUpdates(param0)");
            return new Task<>(new XBox(null, ((com.huawei.hms.location.FusedLocationProviderClient) this.getHInstance()).removeLocationUpdates(
                    (com.huawei.hms.location.LocationCallback) callback.getHInstance())));
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.location.FusedLocationProviderClient) this.getGInstance()).removeLocationUpdates(param0)");
            return new Task<>(new XBox(((com.google.android.gms.location.FusedLocationProviderClient) this.getGInstance()).removeLocationUpdates(
                    (com.google.android.gms.location.LocationCallback) callback.getGInstance()), null));
        }
    }
}
