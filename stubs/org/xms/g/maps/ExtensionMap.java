// Stand-in for the generated map wrapper org.xms.g.maps.ExtensionMap: one map over either vendor's map; every call is routed on GlobalEnvSetting.isHms().
package org.xms.g.maps;

import com.google.android.gms.maps.GoogleMap;
import com.huawei.hms.maps.HuaweiMap;

import org.xms.g.maps.model.CameraPosition;
import org.xms.g.maps.model.Marker;
import org.xms.g.maps.model.MarkerOptions;
import org.xms.g.maps.model.Polyline;
import org.xms.g.maps.model.PolylineOptions;
import org.xms.g.utils.GlobalEnvSetting;
import org.xms.g.utils.XBox;
import org.xms.g.utils.XObject;
import org.xms.g.utils.XmsLog;

public class ExtensionMap extends XObject {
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
            return GlobalEnvSetting.isHms() ? b(listener) : a(listener);
        }
    }

    public ExtensionMap(XBox xBox) {
        super(xBox);
    }

    public UiSettings getUiSettings() {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "((com.huawei.hms.maps.HuaweiMap) this.getHInstance()).getUiSettings()");
            return new UiSettings(new XBox(null, ((com.huawei.hms.maps.HuaweiMap) this.getHInstance()).getUiSettings()));
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.maps.GoogleMap) this.getGInstance()).getUiSettings()");
            return new UiSettings(new XBox(((com.google.android.gms.maps.GoogleMap) this.getGInstance()).getUiSettings(), null));
        }
    }

    public void setMyLocationEnabled(boolean enabled) {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "((com.huawei.hms.maps.HuaweiMap) this.getHInstance()).setMyLocationEnabled(enabled)");
            ((com.huawei.hms.maps.HuaweiMap) this.getHInstance()).setMyLocationEnabled(enabled);
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.maps.GoogleMap) this.getGInstance()).setMyLocationEnabled(enabled)");
            ((com.google.android.gms.maps.GoogleMap) this.getGInstance()).setMyLocationEnabled(enabled);
        }
    }

    public boolean isMyLocationEnabled() {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "((com.huawei.hms.maps.HuaweiMap) this.getHInstance()).isMyLocationEnabled()");
            return ((com.huawei.hms.maps.HuaweiMap) this.getHInstance()).isMyLocationEnabled();
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.maps.GoogleMap) this.getGInstance()).isMyLocationEnabled()");
            return ((com.google.android.gms.maps.GoogleMap) this.getGInstance()).isMyLocationEnabled();
        }
    }

    public void moveCamera(CameraUpdate update) {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "((com.huawei.hms.maps.HuaweiMap) this.getHInstance()).moveCamera((com.huawei.hms.maps.CameraUpdate) update.getHInstance())");
            ((com.huawei.hms.maps.HuaweiMap) this.getHInstance()).moveCamera((com.huawei.hms.maps.CameraUpdate) update.getHInstance());
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.maps.GoogleMap) this.getGInstance()).moveCamera((com.google.android.gms.maps.CameraUpdate) update.getGInstance())");
            ((com.google.android.gms.maps.GoogleMap) this.getGInstance()).moveCamera((com.google.android.gms.maps.CameraUpdate) update.getGInstance());
        }
    }

    public void animateCamera(CameraUpdate update) {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "((com.huawei.hms.maps.HuaweiMap) this.getHInstance()).animateCamera((com.huawei.hms.maps.CameraUpdate) update.getHInstance())");
            ((com.huawei.hms.maps.HuaweiMap) this.getHInstance()).animateCamera((com.huawei.hms.maps.CameraUpdate) update.getHInstance());
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.maps.GoogleMap) this.getGInstance()).animateCamera((com.google.android.gms.maps.CameraUpdate) update.getGInstance())");
            ((com.google.android.gms.maps.GoogleMap) this.getGInstance()).animateCamera((com.google.android.gms.maps.CameraUpdate) update.getGInstance());
        }
    }

    public void animateCamera(CameraUpdate update, CancelableCallback callback) {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "((com.huawei.hms.maps.HuaweiMap) this.getHInstance()).animateCamera((com.huawei.hms.maps.CameraUpdate) update.getHInstance(), toH(callback))");
            ((com.huawei.hms.maps.HuaweiMap) this.getHInstance()).animateCamera((com.huawei.hms.maps.CameraUpdate) update.getHInstance(), toH(callback));
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.maps.GoogleMap) this.getGInstance()).animateCamera((com.google.android.gms.maps.CameraUpdate) update.getGInstance(), toG(callback))");
            ((com.google.android.gms.maps.GoogleMap) this.getGInstance()).animateCamera((com.google.android.gms.maps.CameraUpdate) update.getGInstance(), toG(callback));
        }
    }

    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "((com.huawei.hms.maps.HuaweiMap) this.getHInstance()).animateCamera((com.huawei.hms.maps.CameraUpdate) update.getHInstance(), durationMs, toH(callback))");
            ((com.huawei.hms.maps.HuaweiMap) this.getHInstance()).animateCamera((com.huawei.hms.maps.CameraUpdate) update.getHInstance(), durationMs, toH(callback));
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.maps.GoogleMap) this.getGInstance()).animateCamera((com.google.android.gms.maps.CameraUpdate) update.getGInstance(), durationMs, toG(callback))");
            ((com.google.android.gms.maps.GoogleMap) this.getGInstance()).animateCamera((com.google.android.gms.maps.CameraUpdate) update.getGInstance(), durationMs, toG(callback));
        }
    }

    public CameraPosition getCameraPosition() {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "((com.huawei.hms.maps.HuaweiMap) this.getHInstance()).getCameraPosition()");
            return new CameraPosition(new XBox(null, ((com.huawei.hms.maps.HuaweiMap) this.getHInstance()).getCameraPosition()));
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.maps.GoogleMap) this.getGInstance()).getCameraPosition()");
            return new CameraPosition(new XBox(((com.google.android.gms.maps.GoogleMap) this.getGInstance()).getCameraPosition(), null));
        }
    }

    public void clear() {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "((com.huawei.hms.maps.HuaweiMap) this.getHInstance()).clear()");
            ((com.huawei.hms.maps.HuaweiMap) this.getHInstance()).clear();
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.maps.GoogleMap) this.getGInstance()).clear()");
            ((com.google.android.gms.maps.GoogleMap) this.getGInstance()).clear();
        }
    }

    public void setPadding(int left, int top, int right, int bottom) {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "((com.huawei.hms.maps.HuaweiMap) this.getHInstance()).setPadding(left, top, right, bottom)");
            ((com.huawei.hms.maps.HuaweiMap) this.getHInstance()).setPadding(left, top, right, bottom);
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.maps.GoogleMap) this.getGInstance()).setPadding(left, top, right, bottom)");
            ((com.google.android.gms.maps.GoogleMap) this.getGInstance()).setPadding(left, top, right, bottom);
        }
    }

    public Marker addMarker(MarkerOptions options) {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "((com.huawei.hms.maps.HuaweiMap) this.getHInstance()).addMarker((com.huawei.hms.maps.model.MarkerOptions) options.getHInstance())");
            return new Marker(new XBox(null, ((com.huawei.hms.maps.HuaweiMap) this.getHInstance()).addMarker((com.huawei.hms.maps.model.MarkerOptions) options.getHInstance())));
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.maps.GoogleMap) this.getGInstance()).addMarker((com.google.android.gms.maps.model.MarkerOptions) options.getGInstance())");
            return new Marker(new XBox(((com.google.android.gms.maps.GoogleMap) this.getGInstance()).addMarker((com.google.android.gms.maps.model.MarkerOptions) options.getGInstance()), null));
        }
    }

    public Polyline addPolyline(PolylineOptions options) {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "((com.huawei.hms.maps.HuaweiMap) this.getHInstance()).addPolyline((com.huawei.hms.maps.model.PolylineOptions) options.getHInstance())");
            return new Polyline(new XBox(null, ((com.huawei.hms.maps.HuaweiMap) this.getHInstance()).addPolyline((com.huawei.hms.maps.model.PolylineOptions) options.getHInstance())));
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.maps.GoogleMap) this.getGInstance()).addPolyline((com.google.android.gms.maps.model.PolylineOptions) options.getGInstance())");
            return new Polyline(new XBox(((com.google.android.gms.maps.GoogleMap) this.getGInstance()).addPolyline((com.google.android.gms.maps.model.PolylineOptions) options.getGInstance()), null));
        }
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "((com.huawei.hms.maps.HuaweiMap) this.getHInstance()).setOnCameraIdleListener(listener == null ? null : listener.getHInstanceOnCameraIdleListener())");
            ((com.huawei.hms.maps.HuaweiMap) this.getHInstance()).setOnCameraIdleListener(listener == null ? null : listener.getHInstanceOnCameraIdleListener());
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.maps.GoogleMap) this.getGInstance()).setOnCameraIdleListener(listener == null ? null : listener.getGInstanceOnCameraIdleListener())");
            ((com.google.android.gms.maps.GoogleMap) this.getGInstance()).setOnCameraIdleListener(listener == null ? null : listener.getGInstanceOnCameraIdleListener());
        }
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

    private static HuaweiMap.CancelableCallback toH(CancelableCallback callback) {
        if (callback == null) return null;
        return new HuaweiMap.CancelableCallback() {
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
