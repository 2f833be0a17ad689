// Stand-in for the second vendor's URL check (com.huawei.hms.support.api.entity.safetydetect, a host service): one threat found.
package com.huawei.hms.support.api.entity.safetydetect;

public class UrlCheckThreat {
    private final int urlCheckResult;

    public UrlCheckThreat(int urlCheckResult) {
        this.urlCheckResult = urlCheckResult;
    }

    public int getUrlCheckResult() {
        return urlCheckResult;
    }
}
