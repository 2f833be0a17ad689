/*
 * Carries the device id and refresh token for a sign-out call. It has no setters, so both keep the
 * values given to the constructor.
 */
package net.galtaro.model;

public class SignOutRequest {
    private String deviceId;
    private String refreshToken;

    public SignOutRequest(String deviceId, String refreshToken) {
        this.deviceId = deviceId;
        this.refreshToken = refreshToken;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}
