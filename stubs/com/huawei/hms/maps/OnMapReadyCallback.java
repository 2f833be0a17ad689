// Stand-in for the second vendor's map SDK (not used here: GlobalEnvSetting chooses the first vendor): told when the map is ready.
package com.huawei.hms.maps;

public interface OnMapReadyCallback {
    void onMapReady(HuaweiMap huaweiMap);
}
