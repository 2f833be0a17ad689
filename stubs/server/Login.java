// Stand-in for the app's backend: the phone login's server time, one-time codes, and the localization sign-in and dummy phone.
package server;

import static server.BackendServer.APP;
import static server.BackendServer.route;

import com.google.gson.JsonObject;

import java.security.SecureRandom;

import server.BackendServer.ApiError;
import server.BackendServer.Auth;

final class Login {
    private static final SecureRandom RANDOM = new SecureRandom();

    private Login() {
    }

    static void routes(State s) {
        // The real server encrypts the time (the verify calls' token) with the key hidden in the app's native library
        // (README, Hidden keys). The stand-in has no key: it sends the time as it is, and the app stops at CryptoHelper.
        route("GET", APP + "v1/users/serverTime", Auth.PUBLIC, c -> {
            JsonObject time = new JsonObject();
            time.addProperty("data", String.valueOf(System.currentTimeMillis()));
            time.addProperty("q", "");
            return time;
        });
        route("POST", "/localizationAuthAPI/api/Authentication/Login", Auth.PUBLIC, c -> localization(s, c.body(JsonObject.class)));
        route("POST", "/localizationAPI/api/Telephone/GetDummyTelephone", Auth.LOCALIZATION, c -> {
            if (!c.user().get("phone").getAsString().equals(c.query().get("phoneNumber"))) {
                throw new ApiError(403, "This phone number does not belong to the signed-in account");
            }
            JsonObject dummy = new JsonObject();
            dummy.add("data", c.user().get("dummyPhone"));
            return dummy;
        });
    }

    /**
     * The localization sign-in: the user's phone and a live refresh token of the same user (the app sends the one it
     * just got from oauth2/token) give a localization token. Refusals are 400, never 401 (the app's authenticator).
     */
    private static JsonObject localization(State s, JsonObject request) {
        String phone = State.str(request, "username");
        String client = State.str(request, "clientId");
        if (client == null || !s.seed.getAsJsonObject("clients").has(client) || phone == null
                || !phone.equals(s.owner("refresh", State.str(request, "password")))) {
            throw new ApiError(400, "The localization sign-in was refused");
        }
        JsonObject access = new JsonObject();
        access.addProperty("access_token", s.issue("localization", phone));
        access.addProperty("expires_in", s.ttl("localization"));
        return access;
    }

    /** Issues a new four-digit one-time code to a user's phone, as the verify calls would (SMS, call or e-mail). */
    static String issueCode(State s, String phone) {
        String code = String.format("%04d", RANDOM.nextInt(10000));
        s.user(phone).addProperty("otp", code);
        return code;
    }
}
