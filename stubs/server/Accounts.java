// Stand-in for the app's backend: sign-in (oauth2/token, password and refresh grants) and the profile (read, save, push and language settings, e-mail).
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
        route("POST", APP + "v1/users/{phone}/profile/AddEmailAndActivate", Auth.USER, c -> addEmail(s, c.user(), c.body(JsonObject.class)));
        // Sends the verification link of the profile's e-mail again (the user's "_verificationSentTo").
        route("POST", APP + "v1/users/{phone}/profile/ResendEmail", Auth.USER, c -> {
            JsonObject profile = c.user().getAsJsonObject("profile");
            String email = State.str(c.body(JsonObject.class), "Email");
            if (email == null || !email.equalsIgnoreCase(State.str(profile, "email"))) {
                throw new ApiError(400, "This is not the e-mail of the account");
            }
            if (!profile.get("emailVerified").getAsBoolean()) {
                c.user().addProperty("_verificationSentTo", State.str(profile, "email"));
            }
            return null;
        });
        // The e-mail is also the payments account's name: changing it needs a payment token. The new one waits for its link.
        route("POST", APP + "v1/users/{phone}/profile/updateEmail", Auth.PAYMENT, c -> {
            JsonObject profile = c.user().getAsJsonObject("profile"), request = c.body(JsonObject.class);
            String email = State.str(request, "NewEmail");
            if (!String.valueOf(State.str(request, "OldEmail")).equalsIgnoreCase(State.str(profile, "email"))) {
                throw new ApiError(400, "The current e-mail does not match the account");
            }
            checkEmail(s, c.user(), email);
            if (email.trim().equalsIgnoreCase(State.str(profile, "email"))) {
                throw new ApiError(400, "This is already the e-mail of the account");
            }
            profile.addProperty("email", email.trim());
            profile.addProperty("emailVerified", false);
            c.user().addProperty("_verificationSentTo", email.trim());
            return null;
        });
    }

    /** The user opens the verification link last sent: the e-mail it was sent to is verified, if it is still the account's. */
    static boolean openVerificationLink(State s, String phone) {
        JsonObject user = s.user(phone), profile = user.getAsJsonObject("profile");
        if (!String.valueOf(State.str(profile, "email")).equals(State.str(user, "_verificationSentTo"))) {
            return false;
        }
        profile.addProperty("emailVerified", true);
        return true;
    }

    /**
     * Adds the e-mail with the payments account's password (the rules the app shows) and activates it at once: the
     * e-mail is verified and the answer is a payment token. PromoAgreement, when sent, is 1 (agreed) or 2 (declined).
     */
    private static JsonObject addEmail(State s, JsonObject user, JsonObject request) {
        JsonObject profile = user.getAsJsonObject("profile");
        String email = State.str(request, "Email"), password = String.valueOf(State.str(request, "Password"));
        if (!String.valueOf(State.str(profile, "email")).isEmpty()) {
            throw new ApiError(400, 1, "This account already has an e-mail");
        }
        checkEmail(s, user, email);
        if (!password.matches("(?=.*[a-z])(?=.*[A-Z])(?=.*[0-9])(?=.*[!@#$%^&*()_+}{\":;'=?/>.<,]).{8,40}")) {
            throw new ApiError(400, "The password needs 8 to 40 characters with a small and a capital letter, a number and a special character");
        }
        if (!password.equals(State.str(request, "ConfirmPassword"))) {
            throw new ApiError(400, "The passwords do not match");
        }
        int promo = request.has("PromoAgreement") ? request.get("PromoAgreement").getAsInt() : profile.get("promoAgreement").getAsInt();
        if (promo < 0 || promo > 2) {
            throw new ApiError(400, "PromoAgreement must be 1 or 2");
        }
        profile.addProperty("email", email.trim());
        profile.addProperty("emailVerified", true);
        profile.addProperty("promoAgreement", promo);
        user.addProperty("_paymentPassword", password);
        return Payments.token(s, user);
    }

    /** A well-formed e-mail that no other account has. */
    private static void checkEmail(State s, JsonObject user, String email) {
        if (email == null || !email.trim().matches("[^@\\s]+@[^@\\s]+\\.[a-zA-Z]{2,}")) {
            throw new ApiError(400, "Please enter a valid e-mail address");
        }
        for (JsonObject other : s.objects("users")) {
            if (other != user && email.trim().equalsIgnoreCase(State.str(other.getAsJsonObject("profile"), "email"))) {
                throw new ApiError(409, 1, "This e-mail is already registered with another account");
            }
        }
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
