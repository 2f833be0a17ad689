/*
 * Holds a push token and, when the Marketing Cloud push module reports ready, registers that token
 * with it through LandingPageViewModel; the generic ready callback is handed to ModuleReadyBridge
 * along with this listener.
 */
package push;

import com.salesforce.marketingcloud.sfmcsdk.modules.ModuleInterface;
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleInterface;
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleReadyListener;

import bridge.ModuleReadyBridge;

import net.galtaro.ui.landingpage.LandingPageViewModel;

final public
class PushReadyListener implements PushModuleReadyListener {

    public final String token;

    public
    PushReadyListener(String token) {
        this.token = token;
    }

    @Override
    public void ready(ModuleInterface module) {
        ModuleReadyBridge.ready(this, module);
    }

    @Override
    public final void ready(PushModuleInterface pushModuleInterface)
    {
      LandingPageViewModel.registerPushToken(token,pushModuleInterface);
    }

}
