// Stand-in for the app's backend: a user's shipments, split as the app reads them, and the scheduling services.
package server;

import static server.BackendServer.APP;
import static server.BackendServer.route;
import static server.State.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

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

    static int status(JsonObject shipment) {
        return shipment.getAsJsonObject("lastUpdateInfo").get("status").getAsInt();
    }
}
