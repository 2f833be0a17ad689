/*
 * Each request method follows the pattern of SurveyManager: it builds a Call from the inherited
 * mainApi, keeps it in call and enqueues it with the caller's Callback. The two phone verification
 * methods first turn the MobileNumber into an EncryptedModel through encrypt. resendEmail sends
 * its address unencrypted.
 */
package net.galtaro.client;

import android.util.Pair;

import com.google.gson.Gson;

import java.net.MalformedURLException;

import net.galtaro.helpers.CryptoHelper;
import net.galtaro.model.UserInfoResponse;
import net.galtaro.model.VerifyEmailRequest;
import net.galtaro.model.security.EncryptedModel;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * The user endpoints: server time, the phone verification requests (their body is the number,
 * encrypted by CryptoHelper) and the profile.
 */
public class UsersManager extends GaltaroApiManager {
    private Call call;
    private static UsersManager instance;

    /**
     * A MalformedURLException can only come from the inherited constructor, since this one is
     * empty; it leaves instance null, so null is returned and the next call retries.
     */
    public static UsersManager getInstance() {
        if (instance == null) {
            try {
                instance = new UsersManager();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }
        return instance;
    }

    private UsersManager() throws MalformedURLException {
    }

    public void getServerTime(Callback<EncryptedModel> callback) {
        call = mainApi.getServerTime();
        call.enqueue(callback);
    }

    /**
     * encrypt runs before the call is built, so if it throws, nothing is enqueued and the
     * exception reaches the caller.
     */
    public void loginWithPhoneNumber(MobileNumber number, String verifyToken, String deviceId, Callback<MobileNumber> callback) throws Exception {
        call = mainApi.loginWithPhoneNumber(verifyToken, deviceId, AmxServiceType.GMS.getServiceType(), encrypt(number));
        call.enqueue(callback);
    }

    public void resendPhoneCall(MobileNumber number, String verifyToken, String deviceId, Callback<MobileNumber> callback) throws Exception {
        call = mainApi.resendPhoneCall(verifyToken, deviceId, AmxServiceType.GMS.getServiceType(), encrypt(number));
        call.enqueue(callback);
    }

    public void resendEmail(MobileNumber number, String deviceId, Callback<MobileNumber> callback) {
        // The number's bot token goes as its own argument, and only the email address is put in
        // the body.
        call = mainApi.resendEmail(number.getBotToken(), deviceId, AmxServiceType.GMS.getServiceType(),
                new VerifyEmailRequest(number.getEmailAddress()));
        call.enqueue(callback);
    }

    public void getInfo(String phoneNumber, Callback<UserInfoResponse> callback) {
        call = mainApi.getInfo(phoneNumber);
        call.enqueue(callback);
    }

    /**
     * Serializes the whole MobileNumber to JSON with Gson, encrypts that text, and packs the two
     * strings of the returned Pair, in order, together with the bot token into an EncryptedModel.
     */
    private static EncryptedModel encrypt(MobileNumber number) throws Exception {
        Pair pair = CryptoHelper.encrypt(new Gson().toJson(number));
        return new EncryptedModel((String) pair.first, (String) pair.second, number.getBotToken());
    }
}
