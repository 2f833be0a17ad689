/*
 * Runs a reCAPTCHA check through the SafetyNet client and reports the resulting token or error to
 * a listener. The call is asynchronous: verify returns at once and one of the two listener methods
 * is called later.
 */
package net.galtaro.helpers;

import android.app.Activity;

import org.xms.g.safetynet.SafetyNet;
import org.xms.g.safetynet.SafetyNetApi;
import org.xms.g.tasks.OnFailureListener;
import org.xms.g.tasks.OnSuccessListener;

public class BotVerificationHelper {

    /**
     * Receives either the user-response token on success or the exception on failure.
     */
    public interface OnVerifyListener {
        void onTokenReceived(String token);

        void onVerifyError(Exception e);
    }

    public static void verify(final Activity activity, final OnVerifyListener callback) {
        // The site key comes from CryptoHelper and goes through its decodeBase64 before use. A
        // null callback is allowed: the handlers then skip notifying, and a failure is still
        // printed.
        SafetyNet.getClient(activity).verifyWithRecaptcha(CryptoHelper.decodeBase64(CryptoHelper.getReCaptchaKey()))
                .addOnSuccessListener(new OnSuccessListener<SafetyNetApi.RecaptchaTokenResponse>() {
                    @Override
                    public void onSuccess(SafetyNetApi.RecaptchaTokenResponse recaptchaTokenResponse) {
                        // Indicates communication with reCAPTCHA service was
                        // successful.
                        String userResponseToken = recaptchaTokenResponse.getTokenResult();
                        if (callback != null) {
                            callback.onTokenReceived(userResponseToken);
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception ex) {
                        ex.printStackTrace();
                        if (callback != null) {
                            callback.onVerifyError(ex);
                        }
                    }
                });

    }
}
