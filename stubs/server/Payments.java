// Stand-in for the app's payment backend: sign-in for payments (payment tokens), the saved cards and the payment options.
package server;

import static server.BackendServer.APP;
import static server.BackendServer.route;
import static server.State.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.Map;
import java.util.UUID;

import server.BackendServer.ApiError;
import server.BackendServer.Auth;

/**
 * Seed keys: "paymentOptions" (country → PaymentOptionModel records), "cards" (phone → saved cards as ExistingCardModel:
 * only the first six and last four digits, the type and the expiry MMYY are kept). A user's payments account is the
 * profile's e-mail with the password in the user's "_paymentPassword" (set when the e-mail is added).
 */
final class Payments {
    private static final DateTimeFormatter UTC = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    private Payments() {
    }

    static void routes(State s) {
        // The sign-in itself carries no payment token yet (the app sends an empty or old one): the access token is enough.
        route("POST", APP + "v1/users/{phone}/payment/login", Auth.USER, c -> login(s, c.user(), c.form()));
        route("GET", APP + "v1/users/{phone}/payment/options", Auth.PAYMENT, c -> options(s, c.user()));
        route("GET", APP + "v1/users/{phone}/payment/cards", Auth.PAYMENT, c -> cards(s, c.path("phone")));
        route("POST", APP + "v1/users/{phone}/payment/cards/add", Auth.PAYMENT, c -> add(s, c.user(), c.body(JsonObject.class)));
        route("POST", APP + "v1/users/{phone}/payment/cards/delete", Auth.PAYMENT, c -> {
            String guid = str(c.body(JsonObject.class), "guid");
            JsonArray cards = cards(s, c.path("phone"));
            for (int i = 0; i < cards.size(); i++) {
                if (str(cards.get(i).getAsJsonObject(), "guid").equals(guid)) {
                    cards.remove(i);
                    return null;
                }
            }
            throw new ApiError(400, "This card is not saved");
        });
    }

    /** A new payment token of the user as the app's PaymentToken: it lives tokenTtlSeconds "payment". */
    static JsonObject token(State s, JsonObject user) {
        LocalDateTime now = LocalDateTime.now(ZoneOffset.UTC).truncatedTo(ChronoUnit.SECONDS);
        JsonObject token = new JsonObject();
        token.add("email", user.getAsJsonObject("profile").get("email"));
        token.addProperty("paymentToken", s.issue("payment", str(user, "phone")));
        token.addProperty("expiresIn", s.ttl("payment"));
        token.addProperty("issuedUtc", UTC.format(now));
        token.addProperty("expiresUtc", UTC.format(now.plusSeconds(s.ttl("payment"))));
        return token;
    }

    /** The e-mail (any case) and password of the user's payments account; a refusal is 400 (a 401 would refresh the session). */
    private static JsonObject login(State s, JsonObject user, Map<String, String> form) {
        String email = str(user.getAsJsonObject("profile"), "email"), password = str(user, "_paymentPassword");
        if (password == null || email == null || !email.equalsIgnoreCase(form.get("email")) || !password.equals(form.get("password"))) {
            throw new ApiError(400, 3, "The e-mail or password is not correct");
        }
        return token(s, user);
    }

    private static JsonArray options(State s, JsonObject user) {
        JsonElement options = s.seed.getAsJsonObject("paymentOptions").get(str(user.getAsJsonObject("profile"), "countryCode"));
        return options == null ? new JsonArray() : options.getAsJsonArray();
    }

    /** The user's saved cards, live. */
    private static JsonArray cards(State s, String phone) {
        JsonObject all = s.seed.getAsJsonObject("cards");
        if (!all.has(phone)) {
            all.add(phone, new JsonArray());
        }
        return all.getAsJsonArray(phone);
    }

    /** Checks a CardForNewCardPaymentRequest against the card type chosen and saves what may be kept of it. */
    private static Object add(State s, JsonObject user, JsonObject request) {
        JsonObject option = null;
        for (JsonElement o : options(s, user)) {
            if (request.has("type") && o.getAsJsonObject().get("id").getAsInt() == request.get("type").getAsInt()) {
                option = o.getAsJsonObject();
            }
        }
        String number = String.valueOf(str(request, "cardNumber")), expiry = String.valueOf(str(request, "expiryDate"));
        if (option == null) {
            throw new ApiError(400, "This card type is not supported");
        }
        if (!number.matches(str(option, "validationRegex")) || !luhn(number)) {
            throw new ApiError(400, "The card number is not valid");
        }
        if (!expiry.matches("(0[1-9]|1[0-2])\\d\\d")
                || YearMonth.of(2000 + Integer.parseInt(expiry.substring(2)), Integer.parseInt(expiry.substring(0, 2))).isBefore(YearMonth.now(ZoneOffset.UTC))) {
            throw new ApiError(400, "The card has expired or its expiry date is not valid");
        }
        if (!String.valueOf(str(request, "csc")).matches("\\d{3,4}") || String.valueOf(str(request, "holderName")).isBlank()) {
            throw new ApiError(400, "The security code and the cardholder name are required");
        }
        JsonArray cards = cards(s, str(user, "phone"));
        for (JsonElement c : cards) {
            JsonObject card = c.getAsJsonObject();
            if (number.startsWith(str(card, "first6Digits")) && number.endsWith(str(card, "last4Digits")) && expiry.equals(str(card, "expiryDate"))) {
                throw new ApiError(400, "This card is already saved");
            }
        }
        JsonObject card = new JsonObject();
        card.addProperty("guid", UUID.randomUUID().toString());
        card.add("typeId", option.get("id"));
        card.add("type", option.get("name"));
        card.addProperty("first6Digits", number.substring(0, 6));
        card.addProperty("last4Digits", number.substring(number.length() - 4));
        card.addProperty("expiryDate", expiry);
        cards.add(card);
        return null;
    }

    private static boolean luhn(String number) {
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int d = number.charAt(number.length() - 1 - i) - '0';
            sum += i % 2 == 0 ? d : d * 2 > 9 ? d * 2 - 9 : d * 2;
        }
        return sum % 10 == 0;
    }
}
