// Stand-in for the app's backend: the experience surveys pending for a user, their answers and the courier tips (values, drafts).
package server;

import static server.BackendServer.APP;
import static server.BackendServer.route;
import static server.State.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import server.BackendServer.ApiError;
import server.BackendServer.Auth;

/**
 * Seed keys: "surveyTemplate", "courierTips" ("predefinedValues" and "currencies" by country; "deliveries": the courier trip
 * that delivered a shipment). A shipment's answered survey is kept in its "_surveyed"; tip drafts in the state's
 * "tipDrafts" (a paid one is marked "paid").
 */
final class Surveys {
    /** Delivered, express and domestic (ShipmentStatus indexes). */
    static final Set<Integer> DELIVERED = Set.of(6, 16);
    static final DateTimeFormatter US_DATE_TIME = DateTimeFormatter.ofPattern("MM/dd/yyyy hh:mm:ss a", Locale.US);
    static final DateTimeFormatter UTC = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss", Locale.US);

    private Surveys() {
    }

    static void routes(State s) {
        route("GET", APP + "v1/users/{phone}/surveys", Auth.USER, c -> pending(s, c.path("phone")));
        route("POST", APP + "v1/users/{phone}/surveys", Auth.USER, c -> answer(s, c.path("phone"), c.body(JsonObject.class)));
        // The tips offered for the courier who delivered the shipment of the user's first pending survey.
        route("GET", APP + "v1/users/{phone}/tips/predefinedValues", Auth.USER, c -> {
            JsonObject delivery = delivery(s, c.path("phone")), tips = new JsonObject(), trip = delivery.deepCopy();
            String country = str(c.user().getAsJsonObject("profile"), "countryCode");
            trip.remove("shipmentId");
            tips.addProperty("countryCode", country);
            tips.add("tips", values(s).getAsJsonObject("predefinedValues").get(country));
            tips.add("courierTripInfo", trip);
            return tips;
        });
        // A tip (whole amount, in the country's currency) for that courier's trip, drafted until the portal pays it.
        route("POST", APP + "v1/users/{phone}/tips/saveDraft", Auth.USER, c -> {
            JsonObject request = c.body(JsonObject.class), delivery = delivery(s, c.path("phone")), draft = new JsonObject();
            if (!delivery.get("tripId").equals(request.get("TripId")) || !delivery.get("courierId").equals(request.get("CourierId"))) {
                throw new ApiError(400, "This courier did not deliver your shipment");
            }
            String currency = str(values(s).getAsJsonObject("currencies"), str(c.user().getAsJsonObject("profile"), "countryCode"));
            if (!request.has("TipAmount") || request.get("TipAmount").getAsInt() <= 0 || !String.valueOf(currency).equals(str(request, "TipCurrency"))) {
                throw new ApiError(400, "Please choose a tip amount");
            }
            if (!s.seed.has("tipDrafts")) {
                s.seed.add("tipDrafts", new JsonArray());
            }
            draft.addProperty("referenceId", 8000 + s.seed.getAsJsonArray("tipDrafts").size() + 1);
            draft.addProperty("_phone", c.path("phone"));
            draft.add("shipmentId", delivery.get("shipmentId"));
            draft.add("amount", request.get("TipAmount"));
            draft.add("currency", request.get("TipCurrency"));
            s.seed.getAsJsonArray("tipDrafts").add(draft);
            JsonObject response = new JsonObject();
            response.add("referenceId", draft.get("referenceId"));
            return response;
        });
    }

    private static JsonObject values(State s) {
        return s.seed.getAsJsonObject("courierTips");
    }

    /** The delivery (courier trip) of the shipment of the user's first pending survey. */
    private static JsonObject delivery(State s, String phone) {
        JsonArray surveys = pending(s, phone);
        for (JsonElement d : surveys.isEmpty() ? new JsonArray() : values(s).getAsJsonArray("deliveries")) {
            if (d.getAsJsonObject().get("shipmentId").equals(surveys.get(0).getAsJsonObject().get("sessionId"))) {
                return d.getAsJsonObject();
            }
        }
        throw new ApiError(404, "There is no delivery to tip for");
    }

    /** The user's unpaid tip draft of this reference, for a payment session of this amount and currency. */
    static JsonObject tipDraft(State s, String phone, String referenceId, double amount, String currency) {
        for (JsonObject draft : s.seed.has("tipDrafts") ? s.objects("tipDrafts") : List.<JsonObject>of()) {
            if (str(draft, "referenceId").equals(referenceId) && phone.equals(str(draft, "_phone"))) {
                if (draft.has("paid") || draft.get("amount").getAsDouble() != amount || !str(draft, "currency").equals(currency)) {
                    throw new ApiError(409, "This tip has already been paid or its amount has changed");
                }
                return draft;
            }
        }
        throw new ApiError(404, "No tip of yours has the reference " + referenceId);
    }

    /**
     * Answers the pending survey of its session: the ratings within their ranges, at or under the satisfaction threshold
     * the chosen options (of the question's) and the comment. The shipment keeps the answer and is surveyed.
     */
    private static Object answer(State s, String phone, JsonObject answer) {
        for (JsonElement e : pending(s, phone)) {
            JsonObject survey = e.getAsJsonObject();
            if (!survey.get("sessionId").equals(answer.get("sessionId"))) {
                continue;
            }
            int rating = 0;
            for (String question : new String[]{"genericQuestion", "specificQuestion"}) {
                JsonObject q = survey.getAsJsonObject(question), a = answer.getAsJsonObject(question);
                rating = a == null || !a.has("selectedValue") ? 0 : a.get("selectedValue").getAsInt();
                if (rating < q.get("rangeFrom").getAsInt() || rating > q.get("rangeTo").getAsInt()) {
                    throw new ApiError(400, "Please rate from " + q.get("rangeFrom") + " to " + q.get("rangeTo"));
                }
            }
            JsonObject stored = new JsonObject();
            stored.add("genericQuestion", answer.getAsJsonObject("genericQuestion").get("selectedValue"));
            stored.add("specificQuestion", answer.getAsJsonObject("specificQuestion").get("selectedValue"));
            if (rating <= survey.get("satisfactionThreshold").getAsInt()) {
                JsonArray chosen = answer.getAsJsonObject("multiOptionsQuestion").getAsJsonArray("selectedOptions");
                List<JsonElement> ids = new ArrayList<>();
                survey.getAsJsonObject("multiOptionsQuestion").getAsJsonArray("options").forEach(o -> ids.add(o.getAsJsonObject().get("id")));
                if (chosen == null || chosen.isEmpty() || !ids.containsAll(chosen.asList())) {
                    throw new ApiError(400, "Please tell us what we could do better");
                }
                stored.add("multiOptionsQuestion", chosen);
                stored.add("commentsQuestion", answer.getAsJsonObject("commentsQuestion").get("answerText"));
            }
            for (JsonObject shipment : s.objects("shipments")) {
                if (shipment.get("id").equals(survey.get("sessionId"))) {
                    shipment.add("_surveyed", stored);
                }
            }
            return null;
        }
        throw new ApiError(404, "This survey has expired or was answered already");
    }

    /**
     * One survey (the seed's "surveyTemplate") per shipment delivered to the phone and not yet rated ("_surveyed"),
     * its session the shipment id, created at the delivery and expiring expiresIn seconds later.
     */
    static JsonArray pending(State s, String phone) {
        JsonArray surveys = new JsonArray();
        for (JsonObject shipment : s.objects("shipments")) {
            if (!phone.equals(str(shipment, "_consignee")) || shipment.has("_surveyed") || !DELIVERED.contains(Shipments.status(shipment))) {
                continue;
            }
            JsonObject survey = s.seed.getAsJsonObject("surveyTemplate").deepCopy();
            LocalDateTime delivered = LocalDateTime.parse(str(shipment, "actualDeliveryDate"), US_DATE_TIME);
            survey.addProperty("sessionId", shipment.get("id").getAsInt());
            survey.addProperty("phoneNumber", phone);
            survey.addProperty("createdUtc", delivered.format(UTC));
            survey.addProperty("expiresUtc", delivered.plusSeconds(survey.get("expiresIn").getAsLong()).format(UTC));
            JsonArray ids = new JsonArray();
            ids.add(shipment.get("id"));
            survey.add("shipments", ids);
            surveys.add(survey);
        }
        return surveys;
    }
}
