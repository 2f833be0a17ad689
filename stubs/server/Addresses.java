// Stand-in for the app's backend and the three-word-address service: saving and deleting a user's addresses, the in-use check, reverse geocoding and three-word suggestions over the place gazetteer stubs/places.json.
package server;

import static server.BackendServer.APP;
import static server.BackendServer.route;
import static server.State.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import server.BackendServer.ApiError;
import server.BackendServer.Auth;

/**
 * The saved addresses live in the seed's "addresses" (phone → records, served by Scheduling's GET). A place of the
 * gazetteer (the Places SDK stand-in's list) gives the address of the points near it, and its three-word address is
 * the first three distinct words of its name and address ("Dubai Marina Walk" → dubai.marina.walk).
 */
final class Addresses {
    /** How far from a gazetteer place (km) a point still gets that place's address. */
    static final double NEAR_KM = 25;
    private static final List<JsonObject> PLACES = JsonParser.parseReader(new InputStreamReader(
            Addresses.class.getResourceAsStream("/places.json"), StandardCharsets.UTF_8)).getAsJsonArray()
            .asList().stream().map(JsonElement::getAsJsonObject).toList();

    private Addresses() {
    }

    static void routes(State s) {
        route("POST", APP + "v1/users/{phone}/addresses", Auth.USER, c -> save(s, c.path("phone"), c.body(JsonObject.class)));
        // IGaltaroApi sends this one without a bearer: the 401 makes the app refresh its token and send it again.
        route("POST", APP + "v1/users/{phone}/addresses/{id}", Auth.USER, c -> {
            JsonObject address = find(s, c.path("phone"), Integer.parseInt(c.path("id")));
            if (inUse(s, c.path("phone"), address.get("id").getAsInt())) {
                throw new ApiError(409, "This address is used by a scheduled delivery");
            }
            Scheduling.addresses(s, c.path("phone")).remove(address);
            return null;
        });
        route("GET", APP + "v1/users/{phone}/addresses/{id}/inuse", Auth.USER, c -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("inUse", inUse(s, c.path("phone"), find(s, c.path("phone"), Integer.parseInt(c.path("id"))).get("id").getAsInt()));
            return answer;
        });
        route("GET", APP + "v1/addresses", Auth.USER, c -> geocode(c.query().get("at"), Boolean.parseBoolean(c.query().get("checkCountry")), c.user()));
        route("GET", "/v3/autosuggest", Auth.PUBLIC, c -> suggest(c.query().get("input"), c.query().get("focus")));
    }

    static JsonObject find(State s, String phone, int id) {
        for (JsonElement address : Scheduling.addresses(s, phone)) {
            if (address.getAsJsonObject().get("id").getAsInt() == id) {
                return address.getAsJsonObject();
            }
        }
        throw new ApiError(404, "This address is not one of your saved addresses");
    }

    /** Upsert: id 0 adds the address under a new id, else it replaces the user's address of that id; a primary one makes the others not primary. */
    static JsonObject save(State s, String phone, JsonObject address) {
        if (str(address, "street") == null || str(address, "street").isBlank()) {
            throw new ApiError(400, "Please enter the street");
        }
        JsonArray list = Scheduling.addresses(s, phone);
        int id = address.has("id") ? address.get("id").getAsInt() : 0;
        if (id == 0) {
            int last = s.seed.getAsJsonObject("addresses").entrySet().stream().flatMap(e -> e.getValue().getAsJsonArray().asList().stream())
                    .mapToInt(a -> a.getAsJsonObject().get("id").getAsInt()).max().orElse(0);
            address.addProperty("id", last + 1);
            list.add(address);
        } else {
            list.set(list.asList().indexOf(find(s, phone, id)), address);
        }
        if (address.has("isPrimary") && address.get("isPrimary").getAsBoolean()) {
            list.forEach(a -> a.getAsJsonObject().addProperty("isPrimary", a == address));
        }
        return address;
    }

    /** Used while an active shipment of the user is scheduled for delivery to it. */
    static boolean inUse(State s, String phone, int id) {
        return s.objects("shipments").stream().anyMatch(shipment -> phone.equals(str(shipment, "_consignee"))
                && !Shipments.FINAL.contains(Shipments.status(shipment)) && shipment.get("schedulingInfo") instanceof JsonObject info
                && info.get("scheduled").getAsBoolean() && info.get("addressId").getAsInt() == id);
    }

    /** The address at "lat,lng": the nearest place's, at that point; checkCountry refuses a point outside the user's country. */
    static JsonObject geocode(String at, boolean checkCountry, JsonObject user) {
        double[] point = point(at);
        JsonObject place = PLACES.stream().min(Comparator.comparingDouble(p -> km(point, p))).orElseThrow();
        if (km(point, place) > NEAR_KM) {
            throw new ApiError(404, "No address was found at this point");
        }
        if (checkCountry && !str(place, "country").equals(str(user.getAsJsonObject("profile"), "countryCode"))) {
            throw new ApiError(422, "This place is outside your country");
        }
        String[] parts = str(place, "address").split(", ");
        JsonObject address = new JsonObject();
        address.addProperty("id", 0);
        address.addProperty("countryCode", str(place, "country"));
        address.addProperty("city", parts.length > 1 ? parts[parts.length - 2] : parts[0]);
        if (parts.length > 2) {
            address.addProperty("district", parts[parts.length - 3]);
        }
        address.addProperty("street", str(place, "name"));
        address.addProperty("latitude", point[0]);
        address.addProperty("longitude", point[1]);
        return address;
    }

    /** Up to three places whose three-word address begins with the input, the nearest to the focus first. */
    static JsonObject suggest(String input, String focus) {
        String typed = String.valueOf(input).trim().toLowerCase(Locale.ROOT);
        double[] centre = focus == null ? null : point(focus);
        JsonArray suggestions = new JsonArray();
        PLACES.stream().filter(p -> words(p).startsWith(typed)).sorted(Comparator.comparingDouble(p -> centre == null ? 0 : km(centre, p)))
                .limit(3).forEach(p -> {
                    JsonObject suggestion = new JsonObject(), geometry = new JsonObject();
                    geometry.add("lat", p.get("lat"));
                    geometry.add("lng", p.get("lng"));
                    suggestion.addProperty("words", words(p));
                    suggestion.add("geometry", geometry);
                    suggestion.addProperty("rank", suggestions.size() + 1);
                    if (centre != null) {
                        suggestion.addProperty("distance", Math.round(km(centre, p)));
                    }
                    suggestion.addProperty("country", str(p, "country"));
                    String[] parts = str(p, "address").split(", ");
                    suggestion.addProperty("place", parts.length > 1 ? parts[parts.length - 2] : parts[0]);
                    suggestions.add(suggestion);
                });
        JsonObject answer = new JsonObject();
        answer.add("suggestions", suggestions);
        return answer;
    }

    static String words(JsonObject place) {
        Set<String> words = new LinkedHashSet<>();
        for (String word : (str(place, "name") + " " + str(place, "address")).toLowerCase(Locale.ROOT).split("[^\\p{L}]+")) {
            if (!word.isEmpty() && words.size() < 3) {
                words.add(word);
            }
        }
        return String.join(".", words);
    }

    static double[] point(String latLng) {
        String[] parts = String.valueOf(latLng).split(",");
        try {
            return new double[]{Double.parseDouble(parts[0]), Double.parseDouble(parts[1])};
        } catch (RuntimeException e) {
            throw new ApiError(400, "A point is given as lat,lng");
        }
    }

    /** Great-circle distance in km from a point to a place. */
    static double km(double[] point, JsonObject place) {
        double lat1 = Math.toRadians(point[0]), lat2 = Math.toRadians(place.get("lat").getAsDouble());
        double dLng = Math.toRadians(place.get("lng").getAsDouble() - point[1]);
        double a = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(a));
    }
}
