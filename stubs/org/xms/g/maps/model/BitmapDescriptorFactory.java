// Stand-in for the generated map wrapper org.xms.g.maps.model.BitmapDescriptorFactory: routes on GlobalEnvSetting.isHms() to either vendor's factory.
package org.xms.g.maps.model;

import android.graphics.Bitmap;

import org.xms.g.utils.GlobalEnvSetting;
import org.xms.g.utils.XBox;
import org.xms.g.utils.XmsLog;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "com.huawei.hms.maps.model.BitmapDescriptorFactory.fromBitmap(param0)");
            return new BitmapDescriptor(new XBox(null, com.huawei.hms.maps.model.BitmapDescriptorFactory.fromBitmap(bitmap)));
        } else {
            XmsLog.d("XMSRouter", "com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(param0)");
            return new BitmapDescriptor(new XBox(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(bitmap), null));
        }
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "com.huawei.hms.maps.model.BitmapDescriptorFactory.fromResource(param0)");
            return new BitmapDescriptor(new XBox(null, com.huawei.hms.maps.model.BitmapDescriptorFactory.fromResource(resourceId)));
        } else {
            XmsLog.d("XMSRouter", "com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(param0)");
            return new BitmapDescriptor(new XBox(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(resourceId), null));
        }
    }
}
