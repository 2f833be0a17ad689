package bridge;

import com.salesforce.marketingcloud.sfmcsdk.modules.ModuleInterface;
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleInterface;
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleReadyListener;

/**
 * Hands a module that reported ready as a plain ModuleInterface to the listener's push-specific
 * ready(PushModuleInterface), for listeners written as classes that override both.
 */
public final class ModuleReadyBridge {

    private ModuleReadyBridge() {
    }

    public static void ready(PushModuleReadyListener listener, ModuleInterface module) {
        listener.ready((PushModuleInterface) module);
    }
}
