// Stand-in for the app's backend: sign-in (oauth2/token, password and refresh grants) and the profile (read, save, push and language settings).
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
        route("POST", APP + "v1/users/{phone}/profile/Save", Auth.USER, c -> save(c.user().getAsJsonObject("profile"), c.body(JsonObject.class)));
        route("POST", APP + "v1/users/{phone}/profile/UpdatePushNotificationSetting", Auth.USER, c -> {
            JsonObject setting = c.body(JsonObject.class);
            if (!setting.has("PushNotificationEnabled")) {
                throw new ApiError(400, "PushNotificationEnabled is required");
            }
            c.user().getAsJsonObject("profile").addProperty("pushNotificationsEnabled", setting.get("PushNotificationEnabled").getAsBoolean());
            return null;
        });
        // The request has no body: the language is the one the app sends with every request.
        route("POST", APP + "v1/users/{phone}/profile/UpdateLanguageSetting", Auth.USER, c -> {
            String language = c.headers().getFirst("Accept-Language");
            if (language == null || language.isBlank()) {
                throw new ApiError(400, "Accept-Language is required");
            }
            c.user().getAsJsonObject("profile").addProperty("language", language);
            return null;
        });
    }

    /** Both names are required; PromoAgreement is 0 (none), 1 (agreed) or 2 (declined). */
    private static Object save(JsonObject profile, JsonObject request) {
        String first = State.str(request, "firstName"), last = State.str(request, "lastName");
        if (first == null || first.isBlank() || last == null || last.isBlank()) {
            throw new ApiError(400, "First and last name are required");
        }
        int promo = request.has("PromoAgreement") ? request.get("PromoAgreement").getAsInt() : -1;
        if (promo < 0 || promo > 2) {
            throw new ApiError(400, "PromoAgreement must be 0, 1 or 2");
        }
        profile.addProperty("firstName", first.trim());
        profile.addProperty("lastName", last.trim());
        profile.addProperty("promoAgreement", promo);
        return null;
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
