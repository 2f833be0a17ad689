/*
 * Declares a login that takes credentials, device id, email and login type and reports through a
 * Retrofit Callback.
 */
package net.galtaro.client;

import retrofit2.Callback;

public interface IAccessTokenManager {
    void login(String userName, String password, String deviceId, String email, String loginType, Callback callback);
}
