// Stand-in for the app's backend: a user's saved addresses, delivery days and time frames, scheduling shipments to an address or a collection point, the last preferences and contactless delivery.
package server;

import static server.BackendServer.APP;
import static server.BackendServer.route;
import static server.State.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import server.BackendServer.ApiError;
import server.BackendServer.Auth;
import server.BackendServer.Call;

/**
 * Seed keys: "addresses" (phone → saved addresses), "offices" (MainOfficeModel records; "types" holds the
 * scheduling services an office offers as {id}), "scheduling" (country → delivery days ahead, weekdays without
 * delivery, time frames, contactless status of a new delivery), "lastPreferences" (phone → the last schedule).
 */
final class Scheduling {
    /** ScheduleAvailableServiceEnum: delivery, then the collection services (branch, locker, third-party point). */
    static final int DELIVERY = 1;
    static final Set<Integer> COLLECTION = Set.of(2, 4, 5);

    private Scheduling() {
    }

    static void routes(State s) {
        route("GET", APP + "v1/users/{phone}/addresses", Auth.USER, c -> addresses(s, c.path("phone")));
        // The days from tomorrow on, with the country's time frames (alike for every address, "at"); a day without delivery is listed, not allowed.
        route("GET", APP + "v1/users/{phone}/scheduling/deliveryTimeFrames", Auth.USER, c -> days(s, c.user()));
        route("GET", APP + "v1/users/{phone}/scheduling/lastPreferences", Auth.USER, c -> prefs(s, c.path("phone")));
        // The offices of the user's country that offer one of the wanted collection services.
        route("GET", APP + "v1/users/{phone}/scheduling/collectionPoints", Auth.USER, c -> {
            Set<Integer> wanted = new HashSet<>();
            for (String service : String.valueOf(c.query().get("services")).split(",")) {
                wanted.add(service.matches("\\d+") ? Integer.parseInt(service) : -1);
            }
            JsonArray points = new JsonArray();
            for (JsonObject office : s.objects("offices")) {
                if (serves(s, c.user(), office, wanted)) {
                    points.add(State.view(office));
                }
            }
            return points;
        });
        route("GET", APP + "v1/users/{phone}/scheduling/collectionPoints/{id}", Auth.USER, c -> State.view(point(s, c.user(), Integer.parseInt(c.path("id")))));
        route("POST", APP + "v1/users/{phone}/scheduling", Auth.USER, c -> schedule(s, c));
        // Contactless delivery of scheduled deliveries: switched where it is offered (2), refused where it must be paid first (1).
        route("POST", APP + "v1/users/{phone}/scheduling/deliveryType", Auth.USER, c -> {
            JsonObject body = c.body(JsonObject.class);
            List<JsonObject> shipments = incoming(s, c, body.getAsJsonArray("ShipmentIds"));
            for (JsonObject info : shipments) {
                if (!info.get("scheduled").getAsBoolean() || info.get("addressId").getAsInt() == 0) {
                    throw new ApiError(409, "Contactless delivery is only for deliveries scheduled to an address");
                }
                switch (info.has("contactlessStatus") ? info.get("contactlessStatus").getAsInt() : 0) {
                    case 2 -> { }
                    case 1 -> throw new ApiError(402, "Contactless delivery of this shipment must be paid first");
                    default -> throw new ApiError(409, "Contactless delivery is not offered for this shipment");
                }
            }
            shipments.forEach(info -> info.add("contactlessToggled", body.get("ToggleContactless")));
            return null;
        });
    }

    static JsonArray addresses(State s, String phone) {
        return s.per("addresses", phone, JsonArray::new);
    }

    /** The user's last schedule, live; empty if none. */
    static JsonObject prefs(State s, String phone) {
        return s.per("lastPreferences", phone, JsonObject::new);
    }

    /** The scheduling rules of the user's country. */
    static JsonObject rules(State s, JsonObject user) {
        JsonElement rules = s.seed.getAsJsonObject("scheduling").get(str(user.getAsJsonObject("profile"), "countryCode"));
        if (rules == null) {
            throw new ApiError(409, "Deliveries cannot be scheduled in your country");
        }
        return rules.getAsJsonObject();
    }

    static JsonArray days(State s, JsonObject user) {
        JsonObject rules = rules(s, user);
        JsonArray days = new JsonArray();
        for (int i = 1; i <= rules.get("days").getAsInt(); i++) {
            LocalDate date = LocalDate.now().plusDays(i);
            String weekday = date.getDayOfWeek().name();
            JsonObject day = new JsonObject();
            day.addProperty("date", date.toString());
            day.addProperty("dayOfWeek", weekday.charAt(0) + weekday.substring(1).toLowerCase());
            day.add("timeFrames", rules.get("timeFrames"));
            day.addProperty("dayIsAllowed", String.valueOf(!rules.getAsJsonArray("noDeliveryOn").contains(new JsonPrimitive(weekday))));
            days.add(day);
        }
        return days;
    }

    /** An office of the user's country offering one of the wanted collection services that the country schedules. */
    static boolean serves(State s, JsonObject user, JsonObject office, Set<Integer> wanted) {
        JsonArray offered = s.country(user).has("schedulingServices") ? s.country(user).getAsJsonArray("schedulingServices") : new JsonArray();
        for (JsonElement type : office.getAsJsonArray("types")) {
            int service = type.getAsJsonObject().get("id").getAsInt();
            if (COLLECTION.contains(service) && wanted.contains(service) && offered.asList().stream().anyMatch(o -> o.getAsInt() == service)
                    && str(user.getAsJsonObject("profile"), "countryCode").equals(str(office, "countryCode"))) {
                return true;
            }
        }
        return false;
    }

    static JsonObject point(State s, JsonObject user, int id) {
        for (JsonObject office : s.objects("offices")) {
            if (office.get("id").getAsInt() == id && serves(s, user, office, COLLECTION)) {
                return office;
            }
        }
        throw new ApiError(404, "No collection point has the id " + id);
    }

    /** The scheduling records of the named shipments; each must be one the user receives, still active. */
    static List<JsonObject> incoming(State s, Call c, JsonArray ids) {
        if (ids == null || ids.isEmpty()) {
            throw new ApiError(400, "No shipment was named");
        }
        List<JsonObject> infos = new ArrayList<>();
        for (JsonElement id : ids) {
            JsonObject shipment = Shipments.byId(s, id.getAsLong());
            String consignee = str(shipment, "_consignee");
            if (!(c.path("phone").equals(consignee) || consignee.equals(str(c.user(), "dummyPhone"))) || Shipments.FINAL.contains(Shipments.status(shipment))
                    || !shipment.has("schedulingInfo") || shipment.get("schedulingInfo").isJsonNull()) {
                throw new ApiError(409, "The shipment " + str(shipment, "shipmentNumber") + " cannot be scheduled");
            }
            infos.add(shipment.getAsJsonObject("schedulingInfo"));
        }
        return infos;
    }

    /**
     * ServiceId 1 delivers to a saved address on an offered, allowed day in one of its time frames; 2 keeps the
     * shipments at a collection point. The named shipments must be schedulable; they stay so (they can be
     * rescheduled) and become scheduled. The last preferences keep the address and the collection point apart.
     */
    static Object schedule(State s, Call c) {
        JsonObject body = c.body(JsonObject.class);
        String phone = c.path("phone");
        List<JsonObject> infos = incoming(s, c, body.getAsJsonArray("ShipmentIds"));
        for (JsonObject info : infos) {
            if (!info.get("schedulable").getAsBoolean()) {
                throw new ApiError(409, "A shipment that is not schedulable was named");
            }
        }
        JsonObject prefs = prefs(s, phone);
        int service = body.has("ServiceId") ? body.get("ServiceId").getAsInt() : 0;
        if (service == DELIVERY) {
            int addressId = body.has("Address") ? body.getAsJsonObject("Address").get("id").getAsInt() : 0;
            if (addresses(s, phone).asList().stream().noneMatch(a -> a.getAsJsonObject().get("id").getAsInt() == addressId)) {
                throw new ApiError(404, "This address is not one of your saved addresses");
            }
            String date = str(body, "scheduledDate"), time = str(body, "ScheduledTime");
            JsonObject day = days(s, c.user()).asList().stream().map(JsonElement::getAsJsonObject)
                    .filter(d -> str(d, "date").equals(date)).findFirst()
                    .orElseThrow(() -> new ApiError(422, "No delivery can be scheduled on " + date));
            if (!Boolean.parseBoolean(str(day, "dayIsAllowed"))) {
                throw new ApiError(422, "There are no deliveries on " + str(day, "dayOfWeek") + "s");
            }
            if (!day.getAsJsonArray("timeFrames").contains(new JsonPrimitive(String.valueOf(time)))) {
                throw new ApiError(422, "No delivery is made at " + time);
            }
            for (JsonObject info : infos) {
                info.addProperty("scheduled", true);
                info.addProperty("addressId", addressId);
                info.addProperty("outletId", 0);
                info.addProperty("scheduledDeliveryDate", date);
                info.addProperty("scheduledDeliveryTime", time);
                info.add("contactlessStatus", rules(s, c.user()).get("contactlessStatus"));
                info.addProperty("contactlessToggled", false);
            }
            prefs.addProperty("addressId", addressId);
            prefs.addProperty("scheduledDate", date);
            prefs.addProperty("scheduledTime", time);
            prefs.addProperty("serviceType", "Delivery");
        } else if (service == 2) {
            int id = body.has("collectionPointId") ? body.get("collectionPointId").getAsInt() : 0;
            JsonObject office = point(s, c.user(), id);
            for (JsonObject info : infos) {
                info.addProperty("scheduled", true);
                info.addProperty("outletId", id);
                info.addProperty("addressId", 0);
                info.remove("scheduledDeliveryDate");
                info.remove("scheduledDeliveryTime");
                info.addProperty("scheduledPickupDate", LocalDate.now().plusDays(office.get("pickupAvailableAfterDays").getAsInt()).toString());
                info.addProperty("contactlessStatus", 0);
            }
            prefs.addProperty("collectionPointId", id);
            prefs.addProperty("serviceType", "Pickup");
        } else {
            throw new ApiError(400, "Unknown scheduling service " + service);
        }
        prefs.addProperty("serviceId", service);
        return null;
    }
}
