/*
 * Exposes a URL-check threat record and the threat-type codes it is compared against. Each call is
 * routed by GlobalEnvSetting.isHms() to the HMS UrlCheckThreat or to the Google SafeBrowsingThreat
 * held in the XBox. The type getters and getThreatType read the same backend choice, so a threat's
 * type should only be compared with a type getter called under the same setting.
 */
package org.xms.g.safetynet;

import com.huawei.hms.support.api.entity.safetydetect.UrlCheckThreat;

import org.xms.g.utils.GlobalEnvSetting;
import org.xms.g.utils.XBox;
import org.xms.g.utils.XGettable;
import org.xms.g.utils.XObject;
import org.xms.g.utils.XmsLog;

public class SafeBrowsingThreat extends XObject {


    public static boolean isInstance(Object obj) {

        if (!(obj instanceof XGettable)) {
            return false;
        }

        if(GlobalEnvSetting.isHms()) {
            Object hInstance = ((XGettable) obj).getHInstance();
            return hInstance instanceof UrlCheckThreat;
        } else {
            Object gInstance = ((XGettable) obj).getGInstance();
            return gInstance instanceof com.google.android.gms.safetynet.SafeBrowsingThreat;
        }
    }

    /**
     * The code differs by backend: 1 under HMS and 4 otherwise. Callers should compare
     * getThreatType() with this getter rather than with a literal.
     */
    public static int getTYPE_POTENTIALLY_HARMFUL_APPLICATION() {
        if(GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "com.huawei.hms.support.api.entity.safetydetect.UrlCheckThreat.MALWARE");
            return 1;
        } else {
            XmsLog.d("XMSRouter", "com.google.android.gms.safetynet.SafeBrowsingThreat.TYPE_POTENTIALLY_HARMFUL_APPLICATION");
            return 4;
        }
    }

    public static int getTYPE_SOCIAL_ENGINEERING() {
        if(GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "com.huawei.hms.support.api.entity.safetydetect.UrlCheckThreat.PHISHING");
            return 3;
        } else {
            XmsLog.d("XMSRouter", "com.google.android.gms.safetynet.SafeBrowsingThreat.TYPE_SOCIAL_ENGINEERING");
            return 5;
        }
    }

    /**
     * Reads getUrlCheckResult() under HMS and getThreatType() otherwise, with no translation
     * between the two numbering schemes.
     */
    public int getThreatType() {
        if(GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "((com.huawei.hms.support.api.entity.safetydetect.UrlCheckThreat) this.getHInstance()).getUrlCheckResult()");
            return ((UrlCheckThreat) this.getHInstance()).getUrlCheckResult();
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.safetynet.SafeBrowsingThreat) this.getGInstance()).getThreatType()");
            return ((com.google.android.gms.safetynet.SafeBrowsingThreat) this.getGInstance()).getThreatType();
        }
    }

    public SafeBrowsingThreat(XBox xBox) {
        super(xBox);
    }

    public static org.xms.g.safetynet.SafeBrowsingThreat dynamicCast(Object obj) {
        return (SafeBrowsingThreat)obj;
    }

    
}
