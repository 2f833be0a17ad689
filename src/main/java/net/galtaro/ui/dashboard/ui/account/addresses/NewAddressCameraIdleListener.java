/*
 * Camera-idle listener for ExtensionMap that holds a NewAddressActivity and passes each idle event
 * to its static handleCameraIdle. The three getters hand out the Google, Huawei and third listener
 * instances that ExtensionMap builds from this object.
 */
package net.galtaro.ui.dashboard.ui.account.addresses;

import com.google.android.gms.maps.GoogleMap;
import com.huawei.hms.maps.HuaweiMap;

import org.xms.g.maps.ExtensionMap;

public final class NewAddressCameraIdleListener implements ExtensionMap.OnCameraIdleListener {
    /**
     * The activity that each idle event is passed to.
     */
    public final NewAddressActivity activity;

    public NewAddressCameraIdleListener(NewAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public GoogleMap.OnCameraIdleListener getGInstanceOnCameraIdleListener() {
        return ExtensionMap.OnCameraIdleListener.a(this);
    }

    @Override
    public HuaweiMap.OnCameraIdleListener getHInstanceOnCameraIdleListener() {
        return ExtensionMap.OnCameraIdleListener.b(this);
    }

    @Override
    public Object getZInstanceOnCameraIdleListener() {
        return ExtensionMap.OnCameraIdleListener.c(this);
    }

    @Override
    public final void onCameraIdle() {
        NewAddressActivity.handleCameraIdle(this.activity);
    }
}
