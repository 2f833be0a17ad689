// Stand-in for the generated map/location wrapper org.xms.g.utils.GlobalEnvSetting: which vendor's services the wrappers use; here always the first vendor.
package org.xms.g.utils;

public final class GlobalEnvSetting {
    private GlobalEnvSetting() {
    }

    public static boolean isHms() {
        return false;
    }
}
