// Stand-in for the marketing-cloud SDK (marketing push, a host service): the SDK object; requests wait until configure() has run, as in the real SDK.
package com.salesforce.marketingcloud.sfmcsdk;

import android.content.Context;
import android.util.Log;

import com.salesforce.marketingcloud.messages.push.PushMessageManager;
import com.salesforce.marketingcloud.sfmcsdk.components.identity.Identity;
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleInterface;
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleReadyListener;

import java.util.ArrayList;
import java.util.List;

public final class SFMCSdk {
    private static SFMCSdk instance;
    private static final List<SFMCSdkReadyListener> pending = new ArrayList<>();

    private final Identity identity = new Identity();
    private final PushMessageManager pushMessageManager = new PushMessageManager();
    private final PushModuleInterface push = () -> pushMessageManager;

    private SFMCSdk() {
    }

    /**
     * The Context goes unused in this stub; the real SDK initializes from it.
     */
    public static void configure(Context context) {
        List<SFMCSdkReadyListener> ready;
        synchronized (SFMCSdk.class) {
            if (instance == null) instance = new SFMCSdk();
            ready = new ArrayList<>(pending);
            pending.clear();
        }
        Log.d("SFMCSdk", "configured");
        for (SFMCSdkReadyListener listener : ready) listener.ready(instance);
    }

    public static void requestSdk(SFMCSdkReadyListener listener) {
        SFMCSdk sdk;
        synchronized (SFMCSdk.class) {
            sdk = instance;
            if (sdk == null) pending.add(listener);
        }
        if (sdk != null) listener.ready(sdk);
    }

    public Identity getIdentity() {
        return identity;
    }

    /**
     * This stub calls back at once, while the real SDK waits until the push module is ready.
     */
    public void mp(PushModuleReadyListener listener) {
        listener.ready(push);
    }
}
