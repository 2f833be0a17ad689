// Stand-in for the app's backend: the customer's return collections (listing, scheduling the collection, cancelling).
package server;

import static server.BackendServer.APP;
import static server.BackendServer.route;
import static server.State.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;

import server.BackendServer.ApiError;
import server.BackendServer.Auth;
import server.BackendServer.Call;

/**
 * Seed keys: "returns" (ReturnShipmentModel records; the shipper is the customer who sends the goods back; a
 * cancelled one keeps "_reason" and "_comment"), "timeZones" (country → zone).
 */
final class Returns {
    /** ReturnStatus: scheduled, cancelled. */
    static final int SCHEDULED = 3, CANCELED = 4;

    private Returns() {
    }

    static void routes(State s) {
        route("GET", APP + "v1/users/{phone}/returns", Auth.USER, c -> of(s, c.path("phone")));
        // The courier collects the named returns at the address, on a day from today on (in the country's zone), between the two times.
        route("POST", APP + "v1/users/{phone}/returns/schedule", Auth.USER, c -> {
            JsonObject body = c.body(JsonObject.class);
            String date = str(body, "pickupDate"), ready = str(body, "pickupReadyTime"), latest = str(body, "pickupLatestTime");
            try {
                if (LocalDate.parse(date).isBefore(LocalDate.now(zone(s, str(body, "countryCode"))))) {
                    throw new ApiError(422, "A collection cannot be scheduled on a past day");
                }
                if (!LocalTime.parse(ready).isBefore(LocalTime.parse(latest))) {
                    throw new ApiError(422, "The collection must be ready before its latest time");
                }
            } catch (DateTimeParseException | NullPointerException e) {
                throw new ApiError(400, "Please choose a day and a time for the collection");
            }
            if (str(body, "addressLine") == null || str(body, "addressLine").isBlank()) {
                throw new ApiError(400, "Please choose the address of the collection");
            }
            for (JsonObject ret : open(s, c, body.getAsJsonArray("collectionGuids"))) {
                ret.addProperty("pickupDate", date + "T00:00:00");
                ret.addProperty("readyTime", ready);
                ret.addProperty("lastPickupTime", latest);
                ret.addProperty("pickupLocation", str(body, "addressLine"));
                ret.addProperty("scheduled", true);
                ret.addProperty("status", SCHEDULED);
                ret.addProperty("highlightedStatus", SCHEDULED);
            }
            return null;
        });
        // The named returns are not collected (R24: the customer drops them off at an office); the reason and comment are kept.
        route("POST", APP + "v1/users/{phone}/returns/cancel", Auth.USER, c -> {
            JsonObject body = c.body(JsonObject.class);
            String reason = str(body, "reason");
            if (reason == null || !reason.matches("R\\d\\d")) {
                throw new ApiError(400, "Please choose why the return is cancelled");
            }
            for (JsonObject ret : open(s, c, body.getAsJsonArray("collectionGuids"))) {
                ret.addProperty("scheduled", false);
                ret.addProperty("status", CANCELED);
                ret.addProperty("highlightedStatus", CANCELED);
                ret.addProperty("_reason", reason);
                ret.add("_comment", body.get("comment"));
            }
            return null;
        });
    }

    /** The returns whose shipper (the customer sending the goods back) has this phone. */
    static JsonArray of(State s, String phone) {
        JsonArray list = new JsonArray();
        for (JsonObject ret : s.objects("returns")) {
            if (phone.equals(State.str(ret.getAsJsonObject("shipper"), "phone"))) {
                list.add(State.view(ret));
            }
        }
        return list;
    }

    /** The named returns of the caller, live; each must be one still to be collected or scheduled (not cancelled). */
    static List<JsonObject> open(State s, Call c, JsonArray guids) {
        if (guids == null || guids.isEmpty()) {
            throw new ApiError(400, "No return was named");
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement guid : guids) {
            JsonObject ret = s.objects("returns").stream().filter(r -> !guid.isJsonNull() && guid.getAsString().equals(str(r, "guid"))
                    && c.path("phone").equals(str(r.getAsJsonObject("shipper"), "phone"))).findFirst()
                    .orElseThrow(() -> new ApiError(404, "This return is not one of yours"));
            if (ret.get("status").getAsInt() == CANCELED) {
                throw new ApiError(409, "The return " + str(ret, "reference") + " has been cancelled");
            }
            found.add(ret);
        }
        return found;
    }

    static ZoneId zone(State s, String country) {
        JsonElement zone = s.seed.getAsJsonObject("timeZones").get(String.valueOf(country));
        return zone == null ? ZoneOffset.UTC : ZoneId.of(zone.getAsString());
    }
}
