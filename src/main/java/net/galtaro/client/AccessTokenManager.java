/*
 * Obtains an access token with the password grant. login packs the credentials, the device and
 * login details, and the client id and secret from app resources into one form map. It then queues
 * that form on the shared main API and hands the result to the caller's callback.
 */
package net.galtaro.client;

import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.Map;

import net.galtaro.MainApplication;
import net.galtaro.R;

import retrofit2.Call;
import retrofit2.Callback;

public class AccessTokenManager extends GaltaroApiManager implements IAccessTokenManager {
    private Call call;
    private static AccessTokenManager instance;

    /**
     * Creates the single instance on first use. If construction throws MalformedURLException, the
     * trace is printed and null is returned, and the next call tries again.
     */
    public static AccessTokenManager getInstance() {
        if (instance == null) {
            try {
                instance = new AccessTokenManager();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }
        return instance;
    }

    private AccessTokenManager() throws MalformedURLException {
    }

    @Override
    public void login(String userName, String password, String deviceId, String email, String loginType, Callback callback) {
        Map<String, String> options = new HashMap<>();
        options.put("username", userName);
        options.put("password", password);
        options.put("grant_type", "password");
        options.put("client_id", MainApplication.instance.getString(R.string.clientId));
        options.put("client_secret", MainApplication.instance.getString(R.string.clientSecret));
        options.put("device_id", deviceId);
        options.put("login_type", loginType);
        options.put("email", email);

        // Keeps only the latest call; a second login replaces the reference without cancelling the
        // first.
        call = mainApi.grantOnPassword(options);
        call.enqueue(callback);
    }
}
