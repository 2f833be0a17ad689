// Stand-in for the generated map wrapper org.xms.g.maps.SupportMapFragment: wraps the vendor's map fragment that the layout holds and routes on GlobalEnvSetting.isHms().
package org.xms.g.maps;

import org.xms.g.utils.GlobalEnvSetting;
import org.xms.g.utils.XBox;
import org.xms.g.utils.XObject;
import org.xms.g.utils.XmsLog;

public final class SupportMapFragment extends XObject {

    public SupportMapFragment(XBox xBox) {
        super(xBox);
    }

    /** A wrapper passes as it is; the vendor's own fragment (found in a layout) is boxed; null stays null (no R.id.map). */
    public static SupportMapFragment dynamicCast(Object obj) {
        if (obj == null || obj instanceof SupportMapFragment) {
            return (SupportMapFragment) obj;
        }
        return new SupportMapFragment(GlobalEnvSetting.isHms() ? new XBox(null, obj) : new XBox(obj, null));
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "((com.huawei.hms.maps.SupportMapFragment) this.getHInstance()).getMapAsync(param0)");
            ((com.huawei.hms.maps.SupportMapFragment) this.getHInstance()).getMapAsync(callback.getHInstanceOnMapReadyCallback());
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.maps.SupportMapFragment) this.getGInstance()).getMapAsync(param0)");
            ((com.google.android.gms.maps.SupportMapFragment) this.getGInstance()).getMapAsync(callback.getGInstanceOnMapReadyCallback());
        }
    }
}
