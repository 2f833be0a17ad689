// Stand-in for the generated map wrapper org.xms.g.maps.model.CameraPosition: where either vendor's camera looks, routed on GlobalEnvSetting.isHms().
package org.xms.g.maps.model;

import org.xms.g.utils.GlobalEnvSetting;
import org.xms.g.utils.XBox;
import org.xms.g.utils.XObject;
import org.xms.g.utils.XmsLog;

public final class CameraPosition extends XObject {

    public CameraPosition(XBox xBox) {
        super(xBox);
    }

    public LatLng getTarget() {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "((com.huawei.hms.maps.model.CameraPosition) this.getHInstance()).target");
            return new LatLng(new XBox(null, ((com.huawei.hms.maps.model.CameraPosition) this.getHInstance()).target));
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.maps.model.CameraPosition) this.getGInstance()).target");
            return new LatLng(new XBox(((com.google.android.gms.maps.model.CameraPosition) this.getGInstance()).target, null));
        }
    }

    public float getZoom() {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "((com.huawei.hms.maps.model.CameraPosition) this.getHInstance()).zoom");
            return ((com.huawei.hms.maps.model.CameraPosition) this.getHInstance()).zoom;
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.maps.model.CameraPosition) this.getGInstance()).zoom");
            return ((com.google.android.gms.maps.model.CameraPosition) this.getGInstance()).zoom;
        }
    }

    public static final class Builder extends XObject {

        public Builder() {
            super(GlobalEnvSetting.isHms() ? new XBox(null, new com.huawei.hms.maps.model.CameraPosition.Builder())
                    : new XBox(new com.google.android.gms.maps.model.CameraPosition.Builder(), null));
        }

        private com.google.android.gms.maps.model.CameraPosition.Builder g() {
            return (com.google.android.gms.maps.model.CameraPosition.Builder) this.getGInstance();
        }

        private com.huawei.hms.maps.model.CameraPosition.Builder h() {
            return (com.huawei.hms.maps.model.CameraPosition.Builder) this.getHInstance();
        }

        public Builder target(LatLng target) {
            if (GlobalEnvSetting.isHms()) {
                XmsLog.d("XMSRouter", "((com.huawei.hms.maps.model.CameraPosition.Builder) this.getHInstance()).target(param0)");
                h().target((com.huawei.hms.maps.model.LatLng) target.getHInstance());
            } else {
                XmsLog.d("XMSRouter", "((com.google.android.gms.maps.model.CameraPosition.Builder) this.getGInstance()).target(param0)");
                g().target((com.google.android.gms.maps.model.LatLng) target.getGInstance());
            }
            return this;
        }

        public Builder zoom(float zoom) {
            if (GlobalEnvSetting.isHms()) {
                XmsLog.d("XMSRouter", "((com.huawei.hms.maps.model.CameraPosition.Builder) this.getHInstance()).zoom(param0)");
                h().zoom(zoom);
            } else {
                XmsLog.d("XMSRouter", "((com.google.android.gms.maps.model.CameraPosition.Builder) this.getGInstance()).zoom(param0)");
                g().zoom(zoom);
            }
            return this;
        }

        public Builder tilt(float tilt) {
            if (GlobalEnvSetting.isHms()) {
                XmsLog.d("XMSRouter", "((com.huawei.hms.maps.model.CameraPosition.Builder) this.getHInstance()).tilt(param0)");
                h().tilt(tilt);
            } else {
                XmsLog.d("XMSRouter", "((com.google.android.gms.maps.model.CameraPosition.Builder) this.getGInstance()).tilt(param0)");
                g().tilt(tilt);
            }
            return this;
        }

        public Builder bearing(float bearing) {
            if (GlobalEnvSetting.isHms()) {
                XmsLog.d("XMSRouter", "((com.huawei.hms.maps.model.CameraPosition.Builder) this.getHInstance()).bearing(param0)");
                h().bearing(bearing);
            } else {
                XmsLog.d("XMSRouter", "((com.google.android.gms.maps.model.CameraPosition.Builder) this.getGInstance()).bearing(param0)");
                g().bearing(bearing);
            }
            return this;
        }

        public CameraPosition build() {
            if (GlobalEnvSetting.isHms()) {
                XmsLog.d("XMSRouter", "((com.huawei.hms.maps.model.CameraPosition.Builder) this.getHInstance()).build()");
                return new CameraPosition(new XBox(null, h().build()));
            } else {
                XmsLog.d("XMSRouter", "((com.google.android.gms.maps.model.CameraPosition.Builder) this.getGInstance()).build()");
                return new CameraPosition(new XBox(g().build(), null));
            }
        }
    }
}
