/*
 * Wraps one record about a harmful app so callers can read the same three fields whichever backend
 * is active. Each getter checks GlobalEnvSetting.isHms() on every call and then reads either the
 * MaliciousAppsData held as the H instance or the Google HarmfulAppsData held as the G instance.
 * Both instances come from the XBox given to the constructor, and only the one for the current
 * backend is touched, so the other may be null. Each read is logged under the XMSRouter tag before
 * it is made.
 */
package org.xms.g.safetynet;

import android.os.Parcel;

import com.huawei.hms.support.api.entity.safetydetect.MaliciousAppsData;
import com.huawei.hms.support.log.common.Base64;

import org.xms.g.utils.GlobalEnvSetting;
import org.xms.g.utils.XBox;
import org.xms.g.utils.XGettable;
import org.xms.g.utils.XObject;
import org.xms.g.utils.XmsLog;

public class HarmfulAppsData extends XObject {


    public void writeToParcel(Parcel dest, int flags) {
        throw new RuntimeException("Not Supported");
    }

    /**
     * Returns false for null or for any object that is not XGettable. Otherwise it checks only the
     * instance for the backend active at call time, so the same object can give a different answer
     * under a different setting.
     */
    public static boolean isInstance(Object obj) {

        if (!(obj instanceof XGettable)) {
            return false;
        }

        if(GlobalEnvSetting.isHms()) {
            Object hInstance = ((XGettable) obj).getHInstance();
            return hInstance instanceof MaliciousAppsData;
        } else {
            Object gInstance = ((XGettable) obj).getGInstance();
            return gInstance instanceof com.google.android.gms.safetynet.HarmfulAppsData;
        }
    }

    public int getApkCategory() {
        if(GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "((com.huawei.hms.support.api.entity.safetydetect.MaliciousAppsData) this.getHInstance()).getApkCategory()");
            return ((MaliciousAppsData) this.getHInstance()).getApkCategory();
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.safetynet.HarmfulAppsData) this.getGInstance()).apkCategory");
            return ((com.google.android.gms.safetynet.HarmfulAppsData) this.getGInstance()).apkCategory;
        }
    }

    public String getApkPackageName() {
        if(GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "((com.huawei.hms.support.api.entity.safetydetect.MaliciousAppsData) this.getHInstance()).getApkPackageName()");
            return ((MaliciousAppsData) this.getHInstance()).getApkPackageName();
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.safetynet.HarmfulAppsData) this.getGInstance()).apkPackageName");
            return ((com.google.android.gms.safetynet.HarmfulAppsData) this.getGInstance()).apkPackageName;
        }
    }

    /**
     * The HMS record gives the hash as Base64 text, so it is decoded to raw bytes here to match
     * the byte array the Google field already holds.
     */
    public byte[] getApkSha256() {
        if(GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "com.huawei.hms.support.log.common.Base64.decode(((com.huawei.hms.support.api.entity.safetydetect.MaliciousAppsData) this.getHInstance()).getApkSha256())");
            return Base64.decode(((MaliciousAppsData) this.getHInstance()).getApkSha256());
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.safetynet.HarmfulAppsData) this.getGInstance()).apkSha256");
            return ((com.google.android.gms.safetynet.HarmfulAppsData) this.getGInstance()).apkSha256;
        }
    }

    public HarmfulAppsData(XBox xBox) {
        super(xBox);
    }

    /**
     * This is a plain cast: null passes through, and any other non-matching object throws
     * ClassCastException.
     */
    public static org.xms.g.safetynet.HarmfulAppsData dynamicCast(Object obj) {
        return (HarmfulAppsData)obj;
    }

}
