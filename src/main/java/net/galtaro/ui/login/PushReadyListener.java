package net.galtaro.ui.login;

import com.salesforce.marketingcloud.sfmcsdk.modules.ModuleInterface;
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleInterface;
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleReadyListener;

import bridge.ModuleReadyBridge;

public final class PushReadyListener implements PushModuleReadyListener {

    public final LoginVerifyPhoneFragment fragment;

    @Override
    public void ready(ModuleInterface mi) {
        ModuleReadyBridge.ready(this, mi);
    }

    @Override
    public final void ready(PushModuleInterface it) {
        // hands the ready push module to the fragment
        this.fragment.applyPushToken(it);
    }

    public PushReadyListener(LoginVerifyPhoneFragment theFragment) {
        this.fragment = theFragment;
    }
}
