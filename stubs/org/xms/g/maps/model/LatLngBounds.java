// Stand-in for the generated map wrapper org.xms.g.maps.model.LatLngBounds: the box around some points of either vendor's map, routed on GlobalEnvSetting.isHms().
package org.xms.g.maps.model;

import org.xms.g.utils.GlobalEnvSetting;
import org.xms.g.utils.XBox;
import org.xms.g.utils.XObject;
import org.xms.g.utils.XmsLog;

public final class LatLngBounds extends XObject {

    public LatLngBounds(XBox xBox) {
        super(xBox);
    }

    public LatLng getCenter() {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "((com.huawei.hms.maps.model.LatLngBounds) this.getHInstance()).getCenter()");
            return new LatLng(new XBox(null, ((com.huawei.hms.maps.model.LatLngBounds) this.getHInstance()).getCenter()));
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.maps.model.LatLngBounds) this.getGInstance()).getCenter()");
            return new LatLng(new XBox(((com.google.android.gms.maps.model.LatLngBounds) this.getGInstance()).getCenter(), null));
        }
    }

    public static final class Builder extends XObject {

        public Builder() {
            super(GlobalEnvSetting.isHms() ? new XBox(null, new com.huawei.hms.maps.model.LatLngBounds.Builder())
                    : new XBox(new com.google.android.gms.maps.model.LatLngBounds.Builder(), null));
        }

        public Builder include(LatLng point) {
            if (GlobalEnvSetting.isHms()) {
                XmsLog.d("XMSRouter", "((com.huawei.hms.maps.model.LatLngBounds.Builder) this.getHInstance()).include(param0)");
                ((com.huawei.hms.maps.model.LatLngBounds.Builder) this.getHInstance()).include((com.huawei.hms.maps.model.LatLng) point.getHInstance());
            } else {
                XmsLog.d("XMSRouter", "((com.google.android.gms.maps.model.LatLngBounds.Builder) this.getGInstance()).include(param0)");
                ((com.google.android.gms.maps.model.LatLngBounds.Builder) this.getGInstance()).include((com.google.android.gms.maps.model.LatLng) point.getGInstance());
            }
            return this;
        }

        public LatLngBounds build() {
            if (GlobalEnvSetting.isHms()) {
                XmsLog.d("XMSRouter", "((com.huawei.hms.maps.model.LatLngBounds.Builder) this.getHInstance()).build()");
                return new LatLngBounds(new XBox(null, ((com.huawei.hms.maps.model.LatLngBounds.Builder) this.getHInstance()).build()));
            } else {
                XmsLog.d("XMSRouter", "((com.google.android.gms.maps.model.LatLngBounds.Builder) this.getGInstance()).build()");
                return new LatLngBounds(new XBox(((com.google.android.gms.maps.model.LatLngBounds.Builder) this.getGInstance()).build(), null));
            }
        }
    }
}
