// Stand-in for the generated wrapper org.xms.g.safetynet.SafetyNetClient (bot check), routing to the first vendor's SafetyNet client.
package org.xms.g.safetynet;

import com.google.android.gms.tasks.Tasks;

import org.xms.g.tasks.Task;
import org.xms.g.utils.XBox;
import org.xms.g.utils.XObject;

public class SafetyNetClient extends XObject {

    public SafetyNetClient(XBox xBox) {
        super(xBox);
    }

    /**
     * Always uses the first vendor's client; the generated wrapper picks by
     * GlobalEnvSetting.isHms().
     */
    public Task<SafetyNetApi.RecaptchaTokenResponse> verifyWithRecaptcha(String siteKey) {
        com.google.android.gms.tasks.Task<com.google.android.gms.safetynet.SafetyNetApi.RecaptchaTokenResponse> task =
                ((com.google.android.gms.safetynet.SafetyNetClient) getGInstance()).verifyWithRecaptcha(siteKey);
        return new Task<>(new XBox(task.onSuccessTask(response ->
                Tasks.forResult(new SafetyNetApi.RecaptchaTokenResponse(new XBox(response, null)))), null));
    }
}
