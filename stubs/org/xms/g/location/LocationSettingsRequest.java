// Stand-in for the generated wrapper org.xms.g.location.LocationSettingsRequest: routes on GlobalEnvSetting.isHms() to either vendor's settings request.
package org.xms.g.location;

import org.xms.g.utils.GlobalEnvSetting;
import org.xms.g.utils.XBox;
import org.xms.g.utils.XObject;
import org.xms.g.utils.XmsLog;

public class LocationSettingsRequest extends XObject {

    public LocationSettingsRequest(XBox xBox) {
        super(xBox);
    }

    public static class Builder extends XObject {

        public Builder() {
            super(GlobalEnvSetting.isHms() ? new XBox(null, new com.huawei.hms.location.LocationSettingsRequest.Builder())
                    : new XBox(new com.google.android.gms.location.LocationSettingsRequest.Builder(), null));
        }

        public Builder addLocationRequest(LocationRequest request) {
            if (GlobalEnvSetting.isHms()) {
                XmsLog.d("XMSRouter", "((com.huawei.hms.location.LocationSettingsRequest.Builder) this.getHInstance()).addLocationRequest(param0)");
                ((com.huawei.hms.location.LocationSettingsRequest.Builder) this.getHInstance())
                        .addLocationRequest((com.huawei.hms.location.LocationRequest) request.getHInstance());
            } else {
                XmsLog.d("XMSRouter", "((com.google.android.gms.location.LocationSettingsRequest.Builder) this.getGInstance()).addLocationRequest(param0)");
                ((com.google.android.gms.location.LocationSettingsRequest.Builder) this.getGInstance())
                        .addLocationRequest((com.google.android.gms.location.LocationRequest) request.getGInstance());
            }
            return this;
        }

        public LocationSettingsRequest build() {
            if (GlobalEnvSetting.isHms()) {
                XmsLog.d("XMSRouter", "((com.huawei.hms.location.LocationSettingsRequest.Builder) this.getHInstance()).build()");
                return new LocationSettingsRequest(new XBox(null, ((com.huawei.hms.location.LocationSettingsRequest.Builder) this.getHInstance()).build()));
            } else {
                XmsLog.d("XMSRouter", "((com.google.android.gms.location.LocationSettingsRequest.Builder) this.getGInstance()).build()");
                return new LocationSettingsRequest(new XBox(((com.google.android.gms.location.LocationSettingsRequest.Builder) this.getGInstance()).build(), null));
            }
        }
    }
}
