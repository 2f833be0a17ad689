// Stand-in for the marketing-cloud SDK (marketing push, a host service): the contact this device belongs to, kept in memory.
package com.salesforce.marketingcloud.sfmcsdk.components.identity;

public class Identity {
    private String profileId;

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    public String getProfileId() {
        return profileId;
    }
}
