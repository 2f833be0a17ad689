// Stand-in for the second vendor's device attestation (com.huawei.hms.support.api.entity.safetydetect, a host service): one malicious app found on the device.
package com.huawei.hms.support.api.entity.safetydetect;

public class MaliciousAppsData {
    private final String apkPackageName;
    private final String apkSha256;
    private final int apkCategory;

    public MaliciousAppsData(String apkPackageName, String apkSha256, int apkCategory) {
        this.apkPackageName = apkPackageName;
        this.apkSha256 = apkSha256;
        this.apkCategory = apkCategory;
    }

    public String getApkPackageName() {
        return apkPackageName;
    }

    /** Base64 text of the hash. */
    public String getApkSha256() {
        return apkSha256;
    }

    public int getApkCategory() {
        return apkCategory;
    }
}
