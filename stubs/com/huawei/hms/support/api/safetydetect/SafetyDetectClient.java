// Stand-in for the second vendor's bot check / device attestation client (com.huawei.hms.support.api.safetydetect, a host service); not used while the first vendor is chosen.
package com.huawei.hms.support.api.safetydetect;

public class SafetyDetectClient {
    SafetyDetectClient() {
    }
}
