// Stand-in for the app's backend: a user's shipments, split as the app reads them, tracking by number, their events, pickup cancelling and the scheduling services.
package server;

import static server.BackendServer.APP;
import static server.BackendServer.route;
import static server.State.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import server.BackendServer.ApiError;
import server.BackendServer.Auth;

final class Shipments {
    /** Statuses (ShipmentStatus indexes) that end a shipment: delivered, collected, terminated, returned, pickup cancelled. */
    static final Set<Integer> FINAL = Set.of(6, 7, 8, 9, 16, 17, 18, 19, 23);

    private Shipments() {
    }

    static void routes(State s) {
        route("GET", APP + "v1/users/{phone}/shipments", Auth.USER, c -> lists(s, c.path("phone")));
        // With the dummy number the user's phone is linked to, that number's shipments come along.
        route("GET", APP + "v1/users/{phone}/shipments/{dummy}/{country}", Auth.USER, c -> {
            if (!c.path("dummy").equals(str(c.user(), "dummyPhone"))) {
                throw new ApiError(403, "This number is not linked to your account");
            }
            JsonObject lists = lists(s, c.path("phone"));
            lists.add("dummyShipments", lists(s, c.path("dummy")));
            return lists;
        });
        // Any number can be tracked; a list is comma-separated. None known: 404.
        route("GET", APP + "v1/shipments/{numbers}", Auth.USER, c -> {
            JsonArray found = new JsonArray();
            for (JsonObject shipment : s.objects("shipments")) {
                if (Arrays.asList(c.path("numbers").split("\\s*,\\s*")).contains(str(shipment, "shipmentNumber"))) {
                    JsonObject view = State.view(shipment);
                    view.addProperty("outgoing", c.user().get("phone").getAsString().equals(str(shipment, "_shipper")));
                    found.add(view);
                }
            }
            if (found.isEmpty()) {
                throw new ApiError(404, "No shipment was found with the number " + c.path("numbers"));
            }
            return found;
        });
        // The shipment's events (the seed's "shipmentHistory" by id), newest first.
        route("GET", APP + "v1/shipments/{id}/history", Auth.USER, c -> history(s, byId(s, Long.parseLong(c.path("id")))));
        // The shipper cancels the courier pickup ("galtaroNowDetails") while it is submitted or assigned (ShipmentStatus 21, 22).
        route("POST", APP + "v1/users/{phone}/pickup/{guid}/cancel", Auth.USER, c -> {
            for (JsonObject shipment : s.objects("shipments")) {
                JsonObject pickup = shipment.getAsJsonObject("galtaroNowDetails");
                if (pickup == null || !c.path("guid").equals(str(pickup, "collectionGuid")) || !c.path("phone").equals(str(shipment, "_shipper"))) {
                    continue;
                }
                if (!Set.of(21, 22).contains(pickup.get("collectionStatus").getAsInt())) {
                    throw new ApiError(409, "This pickup can no longer be cancelled");
                }
                pickup.addProperty("collectionStatus", 23);
                JsonObject last = shipment.getAsJsonObject("lastUpdateInfo");
                last.addProperty("status", 23);
                last.addProperty("statusDescription", "Pickup cancelled");
                last.addProperty("description", "The pickup was cancelled by the shipper");
                List<JsonElement> history = history(s, shipment).asList();
                JsonObject event = new JsonObject();
                event.addProperty("actionDate", LocalDateTime.now().format(Surveys.US_DATE_TIME));
                event.addProperty("piNumber", str(shipment, "shipmentNumber"));
                event.addProperty("status", "Pickup cancelled");
                event.addProperty("updateLocation", history.isEmpty() ? null : str(history.get(0).getAsJsonObject(), "updateLocation"));
                event.addProperty("customerDescription", "The pickup was cancelled by the shipper");
                history.add(0, event);
                return "Pickup cancelled";
            }
            throw new ApiError(404, "No pickup of yours has this reference");
        });
        route("GET", APP + "v1/users/{phone}/scheduling/services", Auth.USER, c -> {
            JsonObject country = s.country(c.user());
            return country.has("schedulingServices") ? country.get("schedulingServices") : new JsonArray();
        });
    }

    /** The shipments a phone sends or receives, as activeShipmentsList and historicalShipmentsList; outgoing for the shipper. */
    static JsonObject lists(State s, String phone) {
        JsonArray active = new JsonArray();
        JsonArray history = new JsonArray();
        for (JsonObject shipment : s.objects("shipments")) {
            boolean outgoing = phone.equals(str(shipment, "_shipper"));
            if (outgoing || phone.equals(str(shipment, "_consignee"))) {
                JsonObject view = State.view(shipment);
                view.addProperty("outgoing", outgoing);
                (FINAL.contains(status(shipment)) ? history : active).add(view);
            }
        }
        JsonObject lists = new JsonObject();
        lists.add("activeShipmentsList", active);
        lists.add("historicalShipmentsList", history);
        return lists;
    }

    /** The shipment's events, live; an empty list is added for one that has none. */
    static JsonArray history(State s, JsonObject shipment) {
        return s.per("shipmentHistory", str(shipment, "id"), JsonArray::new);
    }

    static JsonObject byId(State s, long id) {
        for (JsonObject shipment : s.objects("shipments")) {
            if (shipment.get("id").getAsLong() == id) {
                return shipment;
            }
        }
        throw new ApiError(404, "No shipment has the id " + id);
    }

    static int status(JsonObject shipment) {
        return shipment.getAsJsonObject("lastUpdateInfo").get("status").getAsInt();
    }
}
