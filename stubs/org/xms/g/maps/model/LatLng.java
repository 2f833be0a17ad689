// Stand-in for the generated map wrapper org.xms.g.maps.model.LatLng: a point of either vendor's map, routed on GlobalEnvSetting.isHms().
package org.xms.g.maps.model;

import org.xms.g.utils.GlobalEnvSetting;
import org.xms.g.utils.XBox;
import org.xms.g.utils.XObject;
import org.xms.g.utils.XmsLog;

public class LatLng extends XObject {

    public LatLng(XBox xBox) {
        super(xBox);
    }

    public LatLng(double latitude, double longitude) {
        super(GlobalEnvSetting.isHms() ? new XBox(null, new com.huawei.hms.maps.model.LatLng(latitude, longitude))
                : new XBox(new com.google.android.gms.maps.model.LatLng(latitude, longitude), null));
    }

    public double getLatitude() {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "((com.huawei.hms.maps.model.LatLng) this.getHInstance()).latitude");
            return ((com.huawei.hms.maps.model.LatLng) this.getHInstance()).latitude;
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.maps.model.LatLng) this.getGInstance()).latitude");
            return ((com.google.android.gms.maps.model.LatLng) this.getGInstance()).latitude;
        }
    }

    public double getLongitude() {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "((com.huawei.hms.maps.model.LatLng) this.getHInstance()).longitude");
            return ((com.huawei.hms.maps.model.LatLng) this.getHInstance()).longitude;
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.maps.model.LatLng) this.getGInstance()).longitude");
            return ((com.google.android.gms.maps.model.LatLng) this.getGInstance()).longitude;
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof LatLng && ((LatLng) o).getLatitude() == getLatitude() && ((LatLng) o).getLongitude() == getLongitude();
    }

    @Override
    public int hashCode() {
        return Double.hashCode(getLatitude()) * 31 + Double.hashCode(getLongitude());
    }
}
