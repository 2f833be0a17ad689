// Stand-in for the generated map wrapper org.xms.g.maps.model.PolylineOptions: routes on GlobalEnvSetting.isHms() to either vendor's line options.
package org.xms.g.maps.model;

import org.xms.g.utils.GlobalEnvSetting;
import org.xms.g.utils.XBox;
import org.xms.g.utils.XObject;
import org.xms.g.utils.XmsLog;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions extends XObject {

    public PolylineOptions() {
        super(GlobalEnvSetting.isHms() ? new XBox(null, new com.huawei.hms.maps.model.PolylineOptions())
                : new XBox(new com.google.android.gms.maps.model.PolylineOptions(), null));
    }

    private com.google.android.gms.maps.model.PolylineOptions g() {
        return (com.google.android.gms.maps.model.PolylineOptions) this.getGInstance();
    }

    private com.huawei.hms.maps.model.PolylineOptions h() {
        return (com.huawei.hms.maps.model.PolylineOptions) this.getHInstance();
    }

    public PolylineOptions add(LatLng point) {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "((com.huawei.hms.maps.model.PolylineOptions) this.getHInstance()).add(param0)");
            h().add((com.huawei.hms.maps.model.LatLng) point.getHInstance());
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.maps.model.PolylineOptions) this.getGInstance()).add(param0)");
            g().add((com.google.android.gms.maps.model.LatLng) point.getGInstance());
        }
        return this;
    }

    public PolylineOptions pattern(List<PatternItem> pattern) {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "((com.huawei.hms.maps.model.PolylineOptions) this.getHInstance()).pattern(param0)");
            List<com.huawei.hms.maps.model.PatternItem> items = null;
            if (pattern != null) {
                items = new ArrayList<>();
                for (PatternItem item : pattern) items.add((com.huawei.hms.maps.model.PatternItem) item.getHInstance());
            }
            h().pattern(items);
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.maps.model.PolylineOptions) this.getGInstance()).pattern(param0)");
            List<com.google.android.gms.maps.model.PatternItem> items = null;
            if (pattern != null) {
                items = new ArrayList<>();
                for (PatternItem item : pattern) items.add((com.google.android.gms.maps.model.PatternItem) item.getGInstance());
            }
            g().pattern(items);
        }
        return this;
    }

    public PolylineOptions width(float width) {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "((com.huawei.hms.maps.model.PolylineOptions) this.getHInstance()).width(param0)");
            h().width(width);
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.maps.model.PolylineOptions) this.getGInstance()).width(param0)");
            g().width(width);
        }
        return this;
    }

    public PolylineOptions color(int color) {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "((com.huawei.hms.maps.model.PolylineOptions) this.getHInstance()).color(param0)");
            h().color(color);
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.maps.model.PolylineOptions) this.getGInstance()).color(param0)");
            g().color(color);
        }
        return this;
    }

    public PolylineOptions geodesic(boolean geodesic) {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "((com.huawei.hms.maps.model.PolylineOptions) this.getHInstance()).geodesic(param0)");
            h().geodesic(geodesic);
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.maps.model.PolylineOptions) this.getGInstance()).geodesic(param0)");
            g().geodesic(geodesic);
        }
        return this;
    }
}
