// Stand-in for the second vendor's bot check / device attestation (com.huawei.hms.support.api.safetydetect, a host service): entry point to the client.
package com.huawei.hms.support.api.safetydetect;

import android.app.Activity;
import android.content.Context;

public final class SafetyDetect {
    private SafetyDetect() {
    }

    public static SafetyDetectClient getClient(Activity activity) {
        return new SafetyDetectClient();
    }

    public static SafetyDetectClient getClient(Context context) {
        return new SafetyDetectClient();
    }
}
