// Stand-in for com.google.android.gms.safetynet (device attestation, a host service): one threat a URL check found.
package com.google.android.gms.safetynet;

public class SafeBrowsingThreat {
    private final int threatType;

    public SafeBrowsingThreat(int threatType) {
        this.threatType = threatType;
    }

    public int getThreatType() {
        return threatType;
    }
}
