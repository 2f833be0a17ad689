// Stand-in for the generated wrapper org.xms.g.safetynet.SafetyNetApi (bot check results), routing to the first vendor's SafetyNet.
package org.xms.g.safetynet;

import org.xms.g.utils.XBox;
import org.xms.g.utils.XObject;

public class SafetyNetApi {

    public static class RecaptchaTokenResponse extends XObject {
        public RecaptchaTokenResponse(XBox xBox) {
            super(xBox);
        }

        public String getTokenResult() {
            return ((com.google.android.gms.safetynet.SafetyNetApi.RecaptchaTokenResponse) getGInstance()).getTokenResult();
        }
    }
}
