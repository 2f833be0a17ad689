// Stand-in for the generated map wrapper org.xms.g.maps.model.MarkerOptions: routes on GlobalEnvSetting.isHms() to either vendor's marker options.
package org.xms.g.maps.model;

import org.xms.g.utils.GlobalEnvSetting;
import org.xms.g.utils.XBox;
import org.xms.g.utils.XObject;
import org.xms.g.utils.XmsLog;

public final class MarkerOptions extends XObject {

    public MarkerOptions() {
        // GlobalEnvSetting.isHms() is a fixed false in these stubs, unlike the wrapper library's
        // setting, which is not a constant. So only the first vendor's options object is ever
        // made, and the box's second slot stays null.
        super(GlobalEnvSetting.isHms() ? new XBox(null, new com.huawei.hms.maps.model.MarkerOptions())
                : new XBox(new com.google.android.gms.maps.model.MarkerOptions(), null));
    }

    public MarkerOptions position(LatLng position) {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "((com.huawei.hms.maps.model.MarkerOptions) this.getHInstance()).position((com.huawei.hms.maps.model.LatLng) position.getHInstance())");
            ((com.huawei.hms.maps.model.MarkerOptions) this.getHInstance()).position((com.huawei.hms.maps.model.LatLng) position.getHInstance());
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.maps.model.MarkerOptions) this.getGInstance()).position((com.google.android.gms.maps.model.LatLng) position.getGInstance())");
            ((com.google.android.gms.maps.model.MarkerOptions) this.getGInstance()).position((com.google.android.gms.maps.model.LatLng) position.getGInstance());
        }
        return this;
    }

    public MarkerOptions title(String title) {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "((com.huawei.hms.maps.model.MarkerOptions) this.getHInstance()).title(title)");
            ((com.huawei.hms.maps.model.MarkerOptions) this.getHInstance()).title(title);
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.maps.model.MarkerOptions) this.getGInstance()).title(title)");
            ((com.google.android.gms.maps.model.MarkerOptions) this.getGInstance()).title(title);
        }
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "((com.huawei.hms.maps.model.MarkerOptions) this.getHInstance()).icon(icon == null ? null : (com.huawei.hms.maps.model.BitmapDescriptor) icon.getHInstance())");
            ((com.huawei.hms.maps.model.MarkerOptions) this.getHInstance()).icon(icon == null ? null : (com.huawei.hms.maps.model.BitmapDescriptor) icon.getHInstance());
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.maps.model.MarkerOptions) this.getGInstance()).icon(icon == null ? null : (com.google.android.gms.maps.model.BitmapDescriptor) icon.getGInstance())");
            ((com.google.android.gms.maps.model.MarkerOptions) this.getGInstance()).icon(icon == null ? null : (com.google.android.gms.maps.model.BitmapDescriptor) icon.getGInstance());
        }
        return this;
    }

    public MarkerOptions anchor(float u, float v) {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "((com.huawei.hms.maps.model.MarkerOptions) this.getHInstance()).anchor(u, v)");
            ((com.huawei.hms.maps.model.MarkerOptions) this.getHInstance()).anchor(u, v);
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.maps.model.MarkerOptions) this.getGInstance()).anchor(u, v)");
            ((com.google.android.gms.maps.model.MarkerOptions) this.getGInstance()).anchor(u, v);
        }
        return this;
    }

    public MarkerOptions zIndex(float zIndex) {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "((com.huawei.hms.maps.model.MarkerOptions) this.getHInstance()).zIndex(zIndex)");
            ((com.huawei.hms.maps.model.MarkerOptions) this.getHInstance()).zIndex(zIndex);
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.maps.model.MarkerOptions) this.getGInstance()).zIndex(zIndex)");
            ((com.google.android.gms.maps.model.MarkerOptions) this.getGInstance()).zIndex(zIndex);
        }
        return this;
    }

    public MarkerOptions flat(boolean flat) {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "((com.huawei.hms.maps.model.MarkerOptions) this.getHInstance()).flat(flat)");
            ((com.huawei.hms.maps.model.MarkerOptions) this.getHInstance()).flat(flat);
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.maps.model.MarkerOptions) this.getGInstance()).flat(flat)");
            ((com.google.android.gms.maps.model.MarkerOptions) this.getGInstance()).flat(flat);
        }
        return this;
    }

    public MarkerOptions rotation(float rotation) {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "((com.huawei.hms.maps.model.MarkerOptions) this.getHInstance()).rotation(rotation)");
            ((com.huawei.hms.maps.model.MarkerOptions) this.getHInstance()).rotation(rotation);
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.maps.model.MarkerOptions) this.getGInstance()).rotation(rotation)");
            ((com.google.android.gms.maps.model.MarkerOptions) this.getGInstance()).rotation(rotation);
        }
        return this;
    }
}
