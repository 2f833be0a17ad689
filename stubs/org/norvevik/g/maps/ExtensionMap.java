// Stand-in for the generated map wrapper org.norvevik.g.maps.ExtensionMap: one map over either vendor's map; every call goes to the first vendor's map stand-in.
package org.norvevik.g.maps;

import com.google.android.gms.maps.GoogleMap;
import com.huawei.hms.maps.HuaweiMap;

import org.norvevik.g.maps.model.CameraPosition;
import org.norvevik.g.maps.model.Marker;
import org.norvevik.g.maps.model.MarkerOptions;
import org.norvevik.g.maps.model.Polyline;
import org.norvevik.g.maps.model.PolylineOptions;

public class ExtensionMap {
    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    /** Hears that the camera has stopped; a(..)/b(..)/c(..) make the vendors' listeners. */
    public interface OnCameraIdleListener {
        GoogleMap.OnCameraIdleListener getGInstanceOnCameraIdleListener();

        HuaweiMap.OnCameraIdleListener getHInstanceOnCameraIdleListener();

        Object getZInstanceOnCameraIdleListener();

        void onCameraIdle();

        static GoogleMap.OnCameraIdleListener a(OnCameraIdleListener listener) {
            return listener::onCameraIdle;
        }

        static HuaweiMap.OnCameraIdleListener b(OnCameraIdleListener listener) {
            return listener::onCameraIdle;
        }

        static Object c(OnCameraIdleListener listener) {
            return org.norvevik.g.utils.GlobalEnvSetting.isHms() ? b(listener) : a(listener);
        }
    }

    private final GoogleMap gInstance;
    private final HuaweiMap hInstance;

    public ExtensionMap(GoogleMap gInstance, HuaweiMap hInstance) {
        this.gInstance = gInstance;
        this.hInstance = hInstance;
    }

    public Object getGInstance() {
        return gInstance;
    }

    public Object getHInstance() {
        return hInstance;
    }

    public UiSettings getUiSettings() {
        return new UiSettings(gInstance.getUiSettings());
    }

    public void setMyLocationEnabled(boolean enabled) {
        gInstance.setMyLocationEnabled(enabled);
    }

    public boolean isMyLocationEnabled() {
        return gInstance.isMyLocationEnabled();
    }

    public void moveCamera(CameraUpdate update) {
        gInstance.moveCamera(update.getGInstance());
    }

    public void animateCamera(CameraUpdate update) {
        gInstance.animateCamera(update.getGInstance());
    }

    public void animateCamera(CameraUpdate update, CancelableCallback callback) {
        gInstance.animateCamera(update.getGInstance(), toG(callback));
    }

    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        gInstance.animateCamera(update.getGInstance(), durationMs, toG(callback));
    }

    public CameraPosition getCameraPosition() {
        return CameraPosition.fromGInstance(gInstance.getCameraPosition());
    }

    public void clear() {
        gInstance.clear();
    }

    public void setPadding(int left, int top, int right, int bottom) {
        gInstance.setPadding(left, top, right, bottom);
    }

    public Marker addMarker(MarkerOptions options) {
        return new Marker(gInstance.addMarker(options.getGInstance()));
    }

    public Polyline addPolyline(PolylineOptions options) {
        return new Polyline(gInstance.addPolyline(options.getGInstance()));
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        gInstance.setOnCameraIdleListener(listener == null ? null : listener.getGInstanceOnCameraIdleListener());
    }

    private static GoogleMap.CancelableCallback toG(CancelableCallback callback) {
        if (callback == null) return null;
        return new GoogleMap.CancelableCallback() {
            @Override
            public void onFinish() {
                callback.onFinish();
            }

            @Override
            public void onCancel() {
                callback.onCancel();
            }
        };
    }
}
