// Stand-in for the second vendor's map SDK (not used here: GlobalEnvSetting chooses the first vendor): a fragment holding one HuaweiMap stand-in.
package com.huawei.hms.maps;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {
    private final HuaweiMap map = new HuaweiMap();

    public void getMapAsync(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }
}
