// Stand-in for the app's backend: sign-in (oauth2/token, password and refresh grants) and the profile.
package server;

import static server.BackendServer.APP;
import static server.BackendServer.route;

import com.google.gson.JsonObject;

import java.util.Map;

import server.BackendServer.ApiError;
import server.BackendServer.Auth;

final class Accounts {
    private Accounts() {
    }

    static void routes(State s) {
        route("POST", APP + "oauth2/token", Auth.PUBLIC, c -> token(s, c.form()));
        route("GET", APP + "v1/users/{phone}/profile/info", Auth.USER, c -> c.user().get("profile"));
    }

    /**
     * The password grant takes the formatted phone and its current one-time code; the refresh grant swaps a live
     * refresh token (good once) for a new pair. Refusals are 400, never 401, which would re-enter the app's
     * authenticator.
     */
    private static JsonObject token(State s, Map<String, String> form) {
        if (!s.clientAllowed(form.get("client_id"), form.get("client_secret"))) {
            throw new ApiError(400, "Unknown client");
        }
        String phone;
        switch (String.valueOf(form.get("grant_type"))) {
            case "password" -> {
                phone = form.get("username");
                String otp = s.user(phone) == null ? null : State.str(s.user(phone), "otp");
                if (otp == null || !otp.equals(form.get("password"))) {
                    throw new ApiError(400, "The code is not valid");
                }
            }
            case "refresh_token" -> {
                phone = s.owner("refresh", form.get("refresh_token"));
                if (phone == null) {
                    throw new ApiError(400, "The session has ended, please log in again");
                }
                s.revoke(form.get("refresh_token"));
            }
            default -> throw new ApiError(400, "Unsupported grant type");
        }
        JsonObject profile = s.user(phone).getAsJsonObject("profile");
        JsonObject access = new JsonObject();
        access.addProperty("access_token", s.issue("access", phone));
        access.addProperty("refresh_token", s.issue("refresh", phone));
        access.addProperty("expires_in", s.ttl("access"));
        access.add("firstName", profile.get("firstName"));
        access.add("lastName", profile.get("lastName"));
        return access;
    }
}
