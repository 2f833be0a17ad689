// Stand-in for the generated map wrapper org.xms.g.maps.CameraUpdateFactory: routes on GlobalEnvSetting.isHms() to either vendor's factory.
package org.xms.g.maps;

import org.xms.g.maps.model.CameraPosition;
import org.xms.g.maps.model.LatLng;
import org.xms.g.maps.model.LatLngBounds;
import org.xms.g.utils.GlobalEnvSetting;
import org.xms.g.utils.XBox;
import org.xms.g.utils.XmsLog;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLng(LatLng latLng) {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "com.huawei.hms.maps.CameraUpdateFactory.newLatLng(param0)");
            return new CameraUpdate(new XBox(null, com.huawei.hms.maps.CameraUpdateFactory.newLatLng((com.huawei.hms.maps.model.LatLng) latLng.getHInstance())));
        } else {
            XmsLog.d("XMSRouter", "com.google.android.gms.maps.CameraUpdateFactory.newLatLng(param0)");
            return new CameraUpdate(new XBox(com.google.android.gms.maps.CameraUpdateFactory.newLatLng((com.google.android.gms.maps.model.LatLng) latLng.getGInstance()), null));
        }
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "com.huawei.hms.maps.CameraUpdateFactory.newLatLngZoom(param0, param1)");
            return new CameraUpdate(new XBox(null, com.huawei.hms.maps.CameraUpdateFactory.newLatLngZoom((com.huawei.hms.maps.model.LatLng) latLng.getHInstance(), zoom)));
        } else {
            XmsLog.d("XMSRouter", "com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(param0, param1)");
            return new CameraUpdate(new XBox(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom((com.google.android.gms.maps.model.LatLng) latLng.getGInstance(), zoom), null));
        }
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "com.huawei.hms.maps.CameraUpdateFactory.newLatLngBounds(param0, param1)");
            return new CameraUpdate(new XBox(null, com.huawei.hms.maps.CameraUpdateFactory.newLatLngBounds((com.huawei.hms.maps.model.LatLngBounds) bounds.getHInstance(), padding)));
        } else {
            XmsLog.d("XMSRouter", "com.google.android.gms.maps.CameraUpdateFactory.newLatLngBounds(param0, param1)");
            return new CameraUpdate(new XBox(com.google.android.gms.maps.CameraUpdateFactory.newLatLngBounds((com.google.android.gms.maps.model.LatLngBounds) bounds.getGInstance(), padding), null));
        }
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "com.huawei.hms.maps.CameraUpdateFactory.newCameraPosition(param0)");
            return new CameraUpdate(new XBox(null, com.huawei.hms.maps.CameraUpdateFactory.newCameraPosition((com.huawei.hms.maps.model.CameraPosition) position.getHInstance())));
        } else {
            XmsLog.d("XMSRouter", "com.google.android.gms.maps.CameraUpdateFactory.newCameraPosition(param0)");
            return new CameraUpdate(new XBox(com.google.android.gms.maps.CameraUpdateFactory.newCameraPosition((com.google.android.gms.maps.model.CameraPosition) position.getGInstance()), null));
        }
    }

    public static CameraUpdate zoomTo(float zoom) {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "com.huawei.hms.maps.CameraUpdateFactory.zoomTo(param0)");
            return new CameraUpdate(new XBox(null, com.huawei.hms.maps.CameraUpdateFactory.zoomTo(zoom)));
        } else {
            XmsLog.d("XMSRouter", "com.google.android.gms.maps.CameraUpdateFactory.zoomTo(param0)");
            return new CameraUpdate(new XBox(com.google.android.gms.maps.CameraUpdateFactory.zoomTo(zoom), null));
        }
    }
}
