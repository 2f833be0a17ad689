// Stand-in for the app's backend: the experience surveys pending for a user.
package server;

import static server.BackendServer.APP;
import static server.BackendServer.route;
import static server.State.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;
import java.util.Set;

import server.BackendServer.Auth;

final class Surveys {
    /** Delivered, express and domestic (ShipmentStatus indexes). */
    static final Set<Integer> DELIVERED = Set.of(6, 16);
    static final DateTimeFormatter US_DATE_TIME = DateTimeFormatter.ofPattern("MM/dd/yyyy hh:mm:ss a", Locale.US);
    static final DateTimeFormatter UTC = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss", Locale.US);

    private Surveys() {
    }

    static void routes(State s) {
        route("GET", APP + "v1/users/{phone}/surveys", Auth.USER, c -> pending(s, c.path("phone")));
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
