// Stand-in for the app's payment backend: sign-in for payments (payment tokens), the saved cards, the payment options and the payment portal (sessions, their page, settling).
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
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

import server.BackendServer.ApiError;
import server.BackendServer.Auth;

/**
 * Seed keys: "paymentOptions" (country → PaymentOptionModel records), "cards" (phone → saved cards as ExistingCardModel:
 * only the first six and last four digits, the type and the expiry MMYY are kept). A user's payments account is the
 * profile's e-mail with the password in the user's "_paymentPassword" (set when the e-mail is added).
 * Payment sessions (from generateUrl) live in the state's "paymentSessions" (id → session); the id is the secret part of
 * the portal page's address, which the app opens without its tokens.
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
        route("POST", APP + "v1/users/{phone}/payment/generateUrl", Auth.PAYMENT, c -> generateUrl(s, c.user(), c.body(JsonObject.class), c.headers().getFirst("Host")));
        // The portal: the session's page, and its pay button's request, whose answer the page hands to the app's bridge.
        route("GET", "/payment/{session}", Auth.PUBLIC, c -> page(session(s, c.path("session"))));
        route("POST", "/payment/{session}/pay", Auth.PUBLIC, c -> pay(s, session(s, c.path("session"))));
    }

    /**
     * A payment session (GenerateUrlRequest): "Inbound" pays the online charges of the caller's Shipments (ids, one
     * currency; the amount is theirs), "CourierTips" the user's unpaid tip draft outboundOrderId (its amount and currency).
     * Answers the page's address as GenerateUrlResponse.
     */
    private static JsonObject generateUrl(State s, JsonObject user, JsonObject request, String host) {
        String type = String.valueOf(str(request, "PaymentType")), currency = str(request, "currencyCode"), id = UUID.randomUUID().toString().replace("-", "");
        JsonObject session = new JsonObject();
        JsonArray items = new JsonArray();
        double amount = 0;
        switch (type) {
            case "Inbound":
                for (String shipmentId : String.valueOf(str(request, "Shipments")).split(",")) {
                    JsonObject shipment = payable(s, user, shipmentId.trim()), charges = shipment.getAsJsonObject("chargesInfo");
                    if (!str(charges, "currency").equals(currency)) {
                        throw new ApiError(400, "The charges of the selected shipments are in different currencies. Please pay them separately.");
                    }
                    JsonObject item = new JsonObject();
                    item.add("id", shipment.get("id"));
                    item.add("number", shipment.get("shipmentNumber"));
                    item.add("amount", charges.get("payableOnlineTotal"));
                    items.add(item);
                    amount += charges.get("payableOnlineTotal").getAsDouble();
                }
                break;
            case "Outbound": // the caller's pending pickup outboundOrderId, for its price (Pickups.validate)
                JsonObject pickup = Pickups.pending(s, str(user, "phone"), str(request, "outboundOrderId"));
                JsonObject price = pickup.getAsJsonArray("prices").get(0).getAsJsonObject();
                amount = pickup.getAsJsonArray("prices").asList().stream().mapToDouble(e -> e.getAsJsonObject().get("value").getAsDouble()).sum();
                if (!str(price, "currency").equals(currency) || Math.abs(amount - Double.parseDouble(String.valueOf(str(request, "PaymentAmount")))) > 0.005) {
                    throw new ApiError(400, String.format(Locale.US, "The pickup costs %.2f %s", amount, str(price, "currency")));
                }
                JsonObject order = new JsonObject();
                order.addProperty("number", "pickup " + str(request, "outboundOrderId"));
                order.addProperty("amount", round(amount));
                items.add(order);
                session.add("outboundOrderId", pickup.get("_orderId"));
                break;
            case "CourierTips":
                JsonObject draft = Surveys.tipDraft(s, str(user, "phone"), str(request, "outboundOrderId"), Double.parseDouble(str(request, "PaymentAmount")), currency);
                JsonObject item = new JsonObject();
                item.add("id", draft.get("referenceId"));
                item.add("number", s.objects("shipments").stream().filter(sh -> sh.get("id").equals(draft.get("shipmentId"))).findFirst().get().get("shipmentNumber"));
                item.add("amount", draft.get("amount"));
                items.add(item);
                amount = draft.get("amount").getAsDouble();
                session.add("outboundOrderId", draft.get("referenceId"));
                break;
            default:
                throw new ApiError(400, "Unknown payment type " + type);
        }
        session.addProperty("id", id);
        session.add("phone", user.get("phone"));
        session.addProperty("type", type);
        session.add("items", items);
        session.addProperty("amount", round(amount));
        session.addProperty("currency", currency);
        session.add("email", request.get("email"));
        sessions(s).add(id, session);
        JsonObject response = new JsonObject();
        response.addProperty("paymentUrl", "http://" + host + "/payment/" + id);
        response.addProperty("unshortenedPaymentUrl", "http://" + host + "/payment/" + id);
        return response;
    }

    /** A shipment the user receives (also through the linked dummy phone) whose charges can be paid online now. */
    private static JsonObject payable(State s, JsonObject user, String id) {
        for (JsonObject shipment : s.objects("shipments")) {
            String consignee = str(shipment, "_consignee");
            if (str(shipment, "id").equals(id) && consignee != null && (consignee.equals(str(user, "phone")) || consignee.equals(str(user, "dummyPhone")))) {
                JsonObject charges = shipment.getAsJsonObject("chargesInfo");
                if (charges == null || charges.get("settled").getAsBoolean() || charges.get("payableOnlineTotal").getAsDouble() == 0) {
                    throw new ApiError(409, "The charges of shipment " + str(shipment, "shipmentNumber") + " have already been paid");
                }
                return shipment;
            }
        }
        throw new ApiError(404, "No shipment of yours has the id " + id);
    }

    private static JsonObject sessions(State s) {
        if (!s.seed.has("paymentSessions")) {
            s.seed.add("paymentSessions", new JsonObject());
        }
        return s.seed.getAsJsonObject("paymentSessions");
    }

    private static JsonObject session(State s, String id) {
        JsonObject session = sessions(s).getAsJsonObject(id);
        if (session == null) {
            throw new ApiError(404, "This payment link is not valid");
        }
        return session;
    }

    /** The portal's page: what is paid, and a pay button that hands the payment's answer to Android.goToConfirmation. */
    private static BackendServer.Page page(JsonObject session) {
        String total = String.format(Locale.US, "%.2f %s", session.get("amount").getAsDouble(), str(session, "currency"));
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>Galtaro payment</title></head><body><h1>Galtaro payment</h1><ul>");
        for (JsonElement e : session.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            html.append(String.format(Locale.US, "<li>Shipment %s: %.2f</li>", str(item, "number"), item.get("amount").getAsDouble()));
        }
        html.append("</ul><p>Total: ").append(total).append("</p><p id=\"error\"></p>");
        if (session.has("pnref")) {
            return new BackendServer.Page(html + "<p>Paid, reference " + str(session, "pnref") + "</p></body></html>");
        }
        return new BackendServer.Page(html + "<button onclick=\"pay()\">Pay " + total + "</button> <button onclick=\"Android.onFinish()\">Cancel</button>"
                + "<script>function pay(){fetch(location.pathname+'/pay',{method:'POST'}).then(function(r){return r.text().then(function(t){"
                + "if(r.ok){Android.goToConfirmation(t)}else{document.getElementById('error').textContent=JSON.parse(t).message}})})}</script></body></html>");
    }

    /** Pays the session once: settles what it pays for and answers the portal's WebPortalResponseModel. */
    private static JsonObject pay(State s, JsonObject session) {
        // Nothing is charged here. No card is asked for or checked, and the POST alone settles the
        // session. The pnref is a random ten-digit number made on the spot rather than one that
        // comes back from a card payment. A second POST is refused only because that pnref is now
        // on the session.
        if (session.has("pnref")) {
            throw new ApiError(409, "This payment has already been made");
        }
        JsonObject details = settle(s, session);
        session.addProperty("pnref", String.format("PN%010d", ThreadLocalRandom.current().nextLong(10_000_000_000L)));
        JsonObject answer = new JsonObject();
        answer.add("amount", session.get("amount"));
        answer.add("currency", session.get("currency"));
        answer.add("email", session.get("email"));
        answer.addProperty("hasEmail", str(session, "email") != null && !str(session, "email").isBlank());
        answer.addProperty("hasPnref", true);
        answer.add("pnref", session.get("pnref"));
        answer.addProperty("ref", session.has("outboundOrderId") ? str(session, "outboundOrderId") : "INB-" + str(session, "id").substring(0, 8).toUpperCase(Locale.US));
        answer.add("details", details);
        return answer;
    }

    /** What a paid session settles, by its type; returns the payment's details (PaymentSummaryModel) or null. */
    private static JsonObject settle(State s, JsonObject session) {
        switch (str(session, "type")) {
            case "Inbound":
                return settleCharges(s, session);
            case "Outbound": // the pending pickup of outboundOrderId is booked, paid
                Pickups.paid(s, session.get("outboundOrderId").getAsInt(), str(session, "id"));
                JsonObject details = new JsonObject();
                details.add("totalCollectCharge", session.get("amount"));
                details.addProperty("discountOnCollectCharge", 0.0);
                details.add("totalPayableCharges", session.get("amount"));
                details.add("currency", session.get("currency"));
                return details;
            case "CourierTips":
                // The tip of the draft is booked: the draft is marked paid.
                Surveys.tipDraft(s, str(session, "phone"), str(session, "outboundOrderId"), session.get("amount").getAsDouble(), str(session, "currency"))
                        .addProperty("paid", true);
                return null;
            default:
                throw new ApiError(501, "Payments of type " + str(session, "type") + " are not settled by the stand-in yet");
        }
    }

    /** Marks the online charges of the session's shipments settled (all still unpaid, else nothing is); sums them by type. */
    private static JsonObject settleCharges(State s, JsonObject session) {
        JsonObject user = s.user(str(session, "phone")), details = new JsonObject();
        Map<String, String> totals = Map.of("CC", "totalCollectCharge", "CUSTOMS", "totalCustomsCharge", "COD", "totalCashOnDeliveryCharge");
        totals.values().forEach(total -> details.addProperty(total, 0.0));
        List<JsonObject> shipments = new ArrayList<>();
        for (JsonElement item : session.getAsJsonArray("items")) {
            shipments.add(payable(s, user, str(item.getAsJsonObject(), "id")));
        }
        JsonArray paid = new JsonArray();
        for (JsonObject shipment : shipments) {
            JsonObject chargesInfo = shipment.getAsJsonObject("chargesInfo"), summary = new JsonObject();
            JsonArray charges = new JsonArray();
            boolean settled = true;
            for (JsonElement e : chargesInfo.getAsJsonArray("availableCharges")) {
                JsonObject charge = e.getAsJsonObject();
                if (charge.get("payableOnline").getAsBoolean() && !charge.get("settled").getAsBoolean()) {
                    charge.addProperty("settled", true);
                    JsonObject line = new JsonObject();
                    line.add("type", charge.get("type"));
                    line.add("originalAmount", charge.get("amount"));
                    line.add("newAmount", charge.get("amount"));
                    line.addProperty("discount", 0.0);
                    line.add("currency", chargesInfo.get("currency"));
                    line.addProperty("payableOnline", true);
                    charges.add(line);
                    String total = totals.get(str(charge, "type"));
                    if (total != null) {
                        details.addProperty(total, round(details.get(total).getAsDouble() + charge.get("amount").getAsDouble()));
                    }
                }
                settled &= charge.get("settled").getAsBoolean();
            }
            summary.add("shipmentId", shipment.get("id"));
            summary.add("totalCharges", chargesInfo.get("payableOnlineTotal"));
            summary.add("currency", chargesInfo.get("currency"));
            summary.add("shipmentCharges", charges);
            paid.add(summary);
            chargesInfo.addProperty("remaining", round(chargesInfo.get("remaining").getAsDouble() - chargesInfo.get("payableOnlineTotal").getAsDouble()));
            chargesInfo.addProperty("payableOnlineTotal", 0.0);
            chargesInfo.addProperty("settled", settled);
        }
        details.addProperty("discountOnCollectCharge", 0.0);
        details.add("totalPayableCharges", session.get("amount"));
        details.add("currency", session.get("currency"));
        details.add("shipments", paid);
        return details;
    }

    private static double round(double amount) {
        return Math.round(amount * 100) / 100.0;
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
        return s.per("cards", phone, JsonArray::new);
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
        // Only the form of the card is checked here: the option's validationRegex, the Luhn sum,
        // an MMYY expiry that is not before the current UTC month, a three- or four-digit csc and
        // a holder name. Nothing is sent to a card network, so any made-up number that passes
        // these checks is saved.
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
