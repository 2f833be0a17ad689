/*
 * Receives the marketing SDK's push-module ready callbacks for a LoginVerifyPhoneFragment. The
 * generic ModuleInterface callback is passed, together with this listener, to
 * ModuleReadyBridge.ready. The push-specific callback gives the module to the fragment's
 * applyPushToken.
 */
package net.galtaro.ui.login;

import com.salesforce.marketingcloud.sfmcsdk.modules.ModuleInterface;
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleInterface;
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleReadyListener;

import bridge.ModuleReadyBridge;

public final class PushReadyListener implements PushModuleReadyListener {

    /**
     * Set once in the constructor; the listener keeps this fragment referenced for as long as the
     * listener lives.
     */
    public final LoginVerifyPhoneFragment fragment;

    @Override
    public void ready(ModuleInterface module) {
        ModuleReadyBridge.ready(this, module);
    }

    @Override
    public final void ready(PushModuleInterface pushModule) {
        // hands the ready push module to the fragment
        this.fragment.applyPushToken(pushModule);
    }

    public PushReadyListener(LoginVerifyPhoneFragment fragment) {
        this.fragment = fragment;
    }
}
