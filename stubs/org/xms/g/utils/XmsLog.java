// Stand-in for the generated wrapper org.xms.g.utils.XmsLog: the wrappers' routing log.
package org.xms.g.utils;

import android.util.Log;

public final class XmsLog {
    private XmsLog() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
