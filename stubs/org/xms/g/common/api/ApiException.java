// Stand-in for the generated wrapper org.xms.g.common.api.ApiException: a failed call of either vendor's services, with its status code, routed on GlobalEnvSetting.isHms().
package org.xms.g.common.api;

import org.xms.g.utils.GlobalEnvSetting;
import org.xms.g.utils.XBox;
import org.xms.g.utils.XGettable;
import org.xms.g.utils.XmsLog;

/**
 * Keeps both vendor exceptions from the XBox, takes message and cause from the one
 * GlobalEnvSetting.isHms() selects, and reads the status code from that same one.
 */
public class ApiException extends Exception implements XGettable {
    private final Object gInstance;
    private final Object hInstance;

    public ApiException(XBox xBox) {
        super(((Exception) (GlobalEnvSetting.isHms() ? xBox.getHInstance() : xBox.getGInstance())).getMessage(),
                (Exception) (GlobalEnvSetting.isHms() ? xBox.getHInstance() : xBox.getGInstance()));
        this.gInstance = xBox.getGInstance();
        this.hInstance = xBox.getHInstance();
    }

    public int getStatusCode() {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "((com.huawei.hms.common.ApiException) this.getHInstance()).getStatusCode()");
            return ((com.huawei.hms.common.ApiException) this.getHInstance()).getStatusCode();
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.common.api.ApiException) this.getGInstance()).getStatusCode()");
            return ((com.google.android.gms.common.api.ApiException) this.getGInstance()).getStatusCode();
        }
    }

    public Object getGInstance() {
        return gInstance;
    }

    public Object getHInstance() {
        return hInstance;
    }
}
