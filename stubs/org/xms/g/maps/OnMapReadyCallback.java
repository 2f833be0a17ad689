// Stand-in for the generated map wrapper org.xms.g.maps.OnMapReadyCallback: told when the map is ready; a(..)/b(..)/c(..) make the vendors' callbacks, c(..) routed on GlobalEnvSetting.isHms().
package org.xms.g.maps;

import org.xms.g.utils.XBox;

public interface OnMapReadyCallback {
    void onMapReady(ExtensionMap map);

    default com.google.android.gms.maps.OnMapReadyCallback getGInstanceOnMapReadyCallback() {
        return a(this);
    }

    default com.huawei.hms.maps.OnMapReadyCallback getHInstanceOnMapReadyCallback() {
        return b(this);
    }

    default Object getZInstanceOnMapReadyCallback() {
        return c(this);
    }

    static com.google.android.gms.maps.OnMapReadyCallback a(OnMapReadyCallback callback) {
        return googleMap -> callback.onMapReady(new ExtensionMap(new XBox(googleMap, null)));
    }

    static com.huawei.hms.maps.OnMapReadyCallback b(OnMapReadyCallback callback) {
        return huaweiMap -> callback.onMapReady(new ExtensionMap(new XBox(null, huaweiMap)));
    }

    static Object c(OnMapReadyCallback callback) {
        return org.xms.g.utils.GlobalEnvSetting.isHms() ? b(callback) : a(callback);
    }
}
