/*
 * A login body that is filled only through its setters and read only by Gson, which writes the
 * four fields under the keys shown. It has no getters and no constructor arguments, so any field
 * never set stays null.
 */
package net.galtaro.model.localization.authentication;

import com.google.gson.annotations.SerializedName;

public class LocalizationAuthLoginRequest {
    @SerializedName("username")
    private String username;
    @SerializedName("password")
    private String password;
    @SerializedName("clientId")
    private String clientId;
    @SerializedName("deviceId")
    private String deviceId;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
