// Stand-in for the generated map/location wrapper org.norvevik.g.utils.GlobalEnvSetting: which vendor's services the wrappers use; here always the first vendor.
package org.norvevik.g.utils;

public final class GlobalEnvSetting {
    private GlobalEnvSetting() {
    }

    public static boolean isHms() {
        return false;
    }
}
