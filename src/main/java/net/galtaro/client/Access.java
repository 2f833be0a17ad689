/*
 * Holds the token response that Gson fills from the JSON keys named in the annotations, including
 * the signed-in user's names. Only the tokens and the expiry have getters; the two name fields are
 * read only by toString.
 */
package net.galtaro.client;

import com.google.gson.annotations.SerializedName;

public class Access {

    @SerializedName("access_token")
    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }

    public Long getExpiresIn() {
        return expiresIn;
    }

    @SerializedName("refresh_token")
    private String refreshToken;
    /**
     * Boxed, so it stays null when the response has no expires_in key.
     */
    @SerializedName("expires_in")
    private Long expiresIn;
    @SerializedName("firstName")
    private String firstName;
    @SerializedName("lastName")
    private String lastName;

    public String getRefreshToken() {
        return refreshToken;
    }

    @Override
    public String toString() {
        return "Access{" +
                "accessToken='" + accessToken + '\'' +
                ", refreshToken='" + refreshToken + '\'' +
                ", expiresIn=" + expiresIn +
                ", firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                "}";
    }
}
