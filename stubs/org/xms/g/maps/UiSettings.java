// Stand-in for the generated map wrapper org.xms.g.maps.UiSettings: routes on GlobalEnvSetting.isHms() to either vendor's map controls.
package org.xms.g.maps;

import org.xms.g.utils.GlobalEnvSetting;
import org.xms.g.utils.XBox;
import org.xms.g.utils.XObject;
import org.xms.g.utils.XmsLog;

public final class UiSettings extends XObject {

    public UiSettings(XBox xBox) {
        super(xBox);
    }

    public void setCompassEnabled(boolean enabled) {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "((com.huawei.hms.maps.UiSettings) this.getHInstance()).setCompassEnabled(enabled)");
            ((com.huawei.hms.maps.UiSettings) this.getHInstance()).setCompassEnabled(enabled);
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.maps.UiSettings) this.getGInstance()).setCompassEnabled(enabled)");
            ((com.google.android.gms.maps.UiSettings) this.getGInstance()).setCompassEnabled(enabled);
        }
    }

    public boolean isCompassEnabled() {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "((com.huawei.hms.maps.UiSettings) this.getHInstance()).isCompassEnabled()");
            return ((com.huawei.hms.maps.UiSettings) this.getHInstance()).isCompassEnabled();
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.maps.UiSettings) this.getGInstance()).isCompassEnabled()");
            return ((com.google.android.gms.maps.UiSettings) this.getGInstance()).isCompassEnabled();
        }
    }

    public void setZoomControlsEnabled(boolean enabled) {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "((com.huawei.hms.maps.UiSettings) this.getHInstance()).setZoomControlsEnabled(enabled)");
            ((com.huawei.hms.maps.UiSettings) this.getHInstance()).setZoomControlsEnabled(enabled);
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.maps.UiSettings) this.getGInstance()).setZoomControlsEnabled(enabled)");
            ((com.google.android.gms.maps.UiSettings) this.getGInstance()).setZoomControlsEnabled(enabled);
        }
    }

    public boolean isZoomControlsEnabled() {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "((com.huawei.hms.maps.UiSettings) this.getHInstance()).isZoomControlsEnabled()");
            return ((com.huawei.hms.maps.UiSettings) this.getHInstance()).isZoomControlsEnabled();
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.maps.UiSettings) this.getGInstance()).isZoomControlsEnabled()");
            return ((com.google.android.gms.maps.UiSettings) this.getGInstance()).isZoomControlsEnabled();
        }
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "((com.huawei.hms.maps.UiSettings) this.getHInstance()).setMyLocationButtonEnabled(enabled)");
            ((com.huawei.hms.maps.UiSettings) this.getHInstance()).setMyLocationButtonEnabled(enabled);
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.maps.UiSettings) this.getGInstance()).setMyLocationButtonEnabled(enabled)");
            ((com.google.android.gms.maps.UiSettings) this.getGInstance()).setMyLocationButtonEnabled(enabled);
        }
    }

    public boolean isMyLocationButtonEnabled() {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "((com.huawei.hms.maps.UiSettings) this.getHInstance()).isMyLocationButtonEnabled()");
            return ((com.huawei.hms.maps.UiSettings) this.getHInstance()).isMyLocationButtonEnabled();
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.maps.UiSettings) this.getGInstance()).isMyLocationButtonEnabled()");
            return ((com.google.android.gms.maps.UiSettings) this.getGInstance()).isMyLocationButtonEnabled();
        }
    }

    public void setMapToolbarEnabled(boolean enabled) {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "((com.huawei.hms.maps.UiSettings) this.getHInstance()).setMapToolbarEnabled(enabled)");
            ((com.huawei.hms.maps.UiSettings) this.getHInstance()).setMapToolbarEnabled(enabled);
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.maps.UiSettings) this.getGInstance()).setMapToolbarEnabled(enabled)");
            ((com.google.android.gms.maps.UiSettings) this.getGInstance()).setMapToolbarEnabled(enabled);
        }
    }

    public boolean isMapToolbarEnabled() {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "((com.huawei.hms.maps.UiSettings) this.getHInstance()).isMapToolbarEnabled()");
            return ((com.huawei.hms.maps.UiSettings) this.getHInstance()).isMapToolbarEnabled();
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.maps.UiSettings) this.getGInstance()).isMapToolbarEnabled()");
            return ((com.google.android.gms.maps.UiSettings) this.getGInstance()).isMapToolbarEnabled();
        }
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "((com.huawei.hms.maps.UiSettings) this.getHInstance()).setRotateGesturesEnabled(enabled)");
            ((com.huawei.hms.maps.UiSettings) this.getHInstance()).setRotateGesturesEnabled(enabled);
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.maps.UiSettings) this.getGInstance()).setRotateGesturesEnabled(enabled)");
            ((com.google.android.gms.maps.UiSettings) this.getGInstance()).setRotateGesturesEnabled(enabled);
        }
    }

    public void setTiltGesturesEnabled(boolean enabled) {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "((com.huawei.hms.maps.UiSettings) this.getHInstance()).setTiltGesturesEnabled(enabled)");
            ((com.huawei.hms.maps.UiSettings) this.getHInstance()).setTiltGesturesEnabled(enabled);
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.maps.UiSettings) this.getGInstance()).setTiltGesturesEnabled(enabled)");
            ((com.google.android.gms.maps.UiSettings) this.getGInstance()).setTiltGesturesEnabled(enabled);
        }
    }
}
