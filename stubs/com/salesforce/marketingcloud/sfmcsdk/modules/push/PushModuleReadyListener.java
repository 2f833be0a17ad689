// Stand-in for the marketing-cloud SDK (marketing push, a host service): told when the push module is ready; the module-wide ready() hands over to the push one.
package com.salesforce.marketingcloud.sfmcsdk.modules.push;

import com.salesforce.marketingcloud.sfmcsdk.modules.ModuleInterface;

public interface PushModuleReadyListener {
    void ready(PushModuleInterface module);

    default void ready(ModuleInterface module) {
        ready((PushModuleInterface) module);
    }
}
