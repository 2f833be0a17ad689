// Stand-in for the generated map wrapper org.xms.g.maps.model.Marker: routes on GlobalEnvSetting.isHms() to a marker on either vendor's map.
package org.xms.g.maps.model;

import org.xms.g.utils.GlobalEnvSetting;
import org.xms.g.utils.XBox;
import org.xms.g.utils.XObject;
import org.xms.g.utils.XmsLog;

public final class Marker extends XObject {

    public Marker(XBox xBox) {
        super(xBox);
    }

    public LatLng getPosition() {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "((com.huawei.hms.maps.model.Marker) this.getHInstance()).getPosition()");
            return new LatLng(new XBox(null, ((com.huawei.hms.maps.model.Marker) this.getHInstance()).getPosition()));
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.maps.model.Marker) this.getGInstance()).getPosition()");
            return new LatLng(new XBox(((com.google.android.gms.maps.model.Marker) this.getGInstance()).getPosition(), null));
        }
    }

    public void setPosition(LatLng position) {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "((com.huawei.hms.maps.model.Marker) this.getHInstance()).setPosition((com.huawei.hms.maps.model.LatLng) position.getHInstance())");
            ((com.huawei.hms.maps.model.Marker) this.getHInstance()).setPosition((com.huawei.hms.maps.model.LatLng) position.getHInstance());
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.maps.model.Marker) this.getGInstance()).setPosition((com.google.android.gms.maps.model.LatLng) position.getGInstance())");
            ((com.google.android.gms.maps.model.Marker) this.getGInstance()).setPosition((com.google.android.gms.maps.model.LatLng) position.getGInstance());
        }
    }

    public void setRotation(float rotation) {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "((com.huawei.hms.maps.model.Marker) this.getHInstance()).setRotation(rotation)");
            ((com.huawei.hms.maps.model.Marker) this.getHInstance()).setRotation(rotation);
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.maps.model.Marker) this.getGInstance()).setRotation(rotation)");
            ((com.google.android.gms.maps.model.Marker) this.getGInstance()).setRotation(rotation);
        }
    }

    public void setZIndex(float zIndex) {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "((com.huawei.hms.maps.model.Marker) this.getHInstance()).setZIndex(zIndex)");
            ((com.huawei.hms.maps.model.Marker) this.getHInstance()).setZIndex(zIndex);
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.maps.model.Marker) this.getGInstance()).setZIndex(zIndex)");
            ((com.google.android.gms.maps.model.Marker) this.getGInstance()).setZIndex(zIndex);
        }
    }

    public void setVisible(boolean visible) {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "((com.huawei.hms.maps.model.Marker) this.getHInstance()).setVisible(visible)");
            ((com.huawei.hms.maps.model.Marker) this.getHInstance()).setVisible(visible);
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.maps.model.Marker) this.getGInstance()).setVisible(visible)");
            ((com.google.android.gms.maps.model.Marker) this.getGInstance()).setVisible(visible);
        }
    }

    public float getRotation() {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "((com.huawei.hms.maps.model.Marker) this.getHInstance()).getRotation()");
            return ((com.huawei.hms.maps.model.Marker) this.getHInstance()).getRotation();
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.maps.model.Marker) this.getGInstance()).getRotation()");
            return ((com.google.android.gms.maps.model.Marker) this.getGInstance()).getRotation();
        }
    }

    public void setAnchor(float u, float v) {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "((com.huawei.hms.maps.model.Marker) this.getHInstance()).setAnchor(u, v)");
            ((com.huawei.hms.maps.model.Marker) this.getHInstance()).setAnchor(u, v);
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.maps.model.Marker) this.getGInstance()).setAnchor(u, v)");
            ((com.google.android.gms.maps.model.Marker) this.getGInstance()).setAnchor(u, v);
        }
    }

    public void setIcon(BitmapDescriptor icon) {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "((com.huawei.hms.maps.model.Marker) this.getHInstance()).setIcon(icon == null ? null : (com.huawei.hms.maps.model.BitmapDescriptor) icon.getHInstance())");
            ((com.huawei.hms.maps.model.Marker) this.getHInstance()).setIcon(icon == null ? null : (com.huawei.hms.maps.model.BitmapDescriptor) icon.getHInstance());
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.maps.model.Marker) this.getGInstance()).setIcon(icon == null ? null : (com.google.android.gms.maps.model.BitmapDescriptor) icon.getGInstance())");
            ((com.google.android.gms.maps.model.Marker) this.getGInstance()).setIcon(icon == null ? null : (com.google.android.gms.maps.model.BitmapDescriptor) icon.getGInstance());
        }
    }

    public Object getTag() {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "((com.huawei.hms.maps.model.Marker) this.getHInstance()).getTag()");
            return ((com.huawei.hms.maps.model.Marker) this.getHInstance()).getTag();
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.maps.model.Marker) this.getGInstance()).getTag()");
            return ((com.google.android.gms.maps.model.Marker) this.getGInstance()).getTag();
        }
    }

    public void setTag(Object tag) {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "((com.huawei.hms.maps.model.Marker) this.getHInstance()).setTag(tag)");
            ((com.huawei.hms.maps.model.Marker) this.getHInstance()).setTag(tag);
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.maps.model.Marker) this.getGInstance()).setTag(tag)");
            ((com.google.android.gms.maps.model.Marker) this.getGInstance()).setTag(tag);
        }
    }

    public void remove() {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "((com.huawei.hms.maps.model.Marker) this.getHInstance()).remove()");
            ((com.huawei.hms.maps.model.Marker) this.getHInstance()).remove();
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.maps.model.Marker) this.getGInstance()).remove()");
            ((com.google.android.gms.maps.model.Marker) this.getGInstance()).remove();
        }
    }
}
