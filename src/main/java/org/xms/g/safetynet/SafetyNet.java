/*
 * Gets a safety-check client for the active backend and wraps it in a SafetyNetClient. Both
 * getClient overloads ask GlobalEnvSetting.isHms() which library to call, take a client from
 * SafetyDetect or from the Google SafetyNet, and store it in an XBox whose other slot is null. The
 * returned wrapper therefore only works under the backend it was built for. A null client from the
 * library becomes a null result rather than a wrapper around null.
 */
package org.xms.g.safetynet;

import android.app.Activity;
import android.content.Context;

import com.huawei.hms.support.api.safetydetect.SafetyDetect;
import com.huawei.hms.support.api.safetydetect.SafetyDetectClient;

import org.xms.g.common.api.Api;
import org.xms.g.utils.GlobalEnvSetting;
import org.xms.g.utils.XBox;
import org.xms.g.utils.XGettable;
import org.xms.g.utils.XObject;
import org.xms.g.utils.XmsLog;

public final class SafetyNet extends XObject {


    public static boolean isInstance(Object obj) {

        if (!(obj instanceof XGettable)) {
            return false;
        }

        if(GlobalEnvSetting.isHms()) {
            Object hInstance = ((XGettable) obj).getHInstance();
            return hInstance instanceof SafetyDetect;
        } else {
            Object gInstance = ((XGettable) obj).getGInstance();
            return gInstance instanceof com.google.android.gms.safetynet.SafetyNet;
        }
    }

    public Api getAPI() {
        throw new RuntimeException("Not Supported");
    }

    /**
     * The typed null picks the XBox constructor overload. In either branch the Google client goes
     * first and the HMS client second.
     */
    public static SafetyNetClient getClient(Activity activity) {
        if(GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "com.huawei.hms.support.api.safetydetect.SafetyDetect.getClient(param0)");
            SafetyDetectClient client = SafetyDetect.getClient(activity);
            return client != null ? new SafetyNetClient(new XBox((com.google.android.gms.safetynet.SafetyNetClient)null, client)) : null;
        } else {
            XmsLog.d("XMSRouter", "com.google.android.gms.safetynet.SafetyNet.getClient(param0)");
            com.google.android.gms.safetynet.SafetyNetClient client = com.google.android.gms.safetynet.SafetyNet.getClient(activity);
            return client != null ? new SafetyNetClient(new XBox(client, (SafetyDetectClient)null)) : null;
        }
    }

    /**
     * Routes the same way as the Activity overload, but passes a plain Context to the library.
     */
    public static SafetyNetClient getClient(Context context) {
        if(GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "com.huawei.hms.support.api.safetydetect.SafetyDetect.getClient(param0)");
            SafetyDetectClient client = SafetyDetect.getClient(context);
            return client != null ? new SafetyNetClient(new XBox((com.google.android.gms.safetynet.SafetyNetClient)null, client)) : null;
        } else {
            XmsLog.d("XMSRouter", "com.google.android.gms.safetynet.SafetyNet.getClient(param0)");
            com.google.android.gms.safetynet.SafetyNetClient client = com.google.android.gms.safetynet.SafetyNet.getClient(context);
            return client != null ? new SafetyNetClient(new XBox(client, (SafetyDetectClient)null)) : null;
        }
    }

    public SafetyNet(XBox xBox) {
        super(xBox);
    }

    /**
     * This is a plain cast: null passes through, and any other non-matching object throws
     * ClassCastException.
     */
    public static org.xms.g.safetynet.SafetyNet dynamicCast(Object obj) {
        return (SafetyNet)obj;
    }

    public SafetyNetApi getSafetyNetApi() {
        throw new RuntimeException("Not Supported");
    }

}
