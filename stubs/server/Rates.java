// Stand-in for the app's backend: city search, the serviceable-area check and the rate calculator.
package server;

import static server.BackendServer.APP;
import static server.BackendServer.route;
import static server.State.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;

import server.BackendServer.ApiError;
import server.BackendServer.Auth;

final class Rates {
    static final double KG_PER_LB = 0.45359237;

    private Rates() {
    }

    static void routes(State s) {
        route("GET", APP + "v1/cities", Auth.PUBLIC, c -> cities(s, c.query().get("countryCode"), c.query().get("query")));
        route("POST", APP + "v1/users/{phone}/pickup/verifyservicearea", Auth.USER, c -> verify(s, c.body(JsonObject.class)));
        route("POST", APP + "v1/rateCalculator", Auth.PUBLIC, c -> rates(s, c.body(JsonObject.class)));
    }

    /** The seeded cities of a country ("cities") whose name or post code starts with the query, ignoring case. */
    static JsonArray cities(State s, String country, String query) {
        JsonArray found = new JsonArray();
        JsonElement all = s.seed.getAsJsonObject("cities").get(String.valueOf(country));
        String prefix = query == null ? "" : query.trim().toLowerCase(Locale.ROOT);
        for (JsonElement e : all == null ? new JsonArray() : all.getAsJsonArray()) {
            JsonObject city = e.getAsJsonObject();
            if (str(city, "city").toLowerCase(Locale.ROOT).startsWith(prefix) || str(city, "postCode").startsWith(prefix)) {
                found.add(city);
            }
        }
        return found;
    }

    /**
     * An empty 200 if the country is in "serviceableAreas" and, when a city is named, the city is one of its areas;
     * else 400 with a message that names the side (pickup for the origin, delivery for the destination).
     */
    static Object verify(State s, JsonObject area) {
        String country = str(area, "CountryCode"), city = str(area, "City");
        JsonElement areas = s.seed.getAsJsonObject("serviceableAreas").get(String.valueOf(country));
        boolean served = areas != null && (city == null || city.isEmpty() || areas.getAsJsonArray().asList().stream()
                .anyMatch(a -> a.getAsString().equalsIgnoreCase(city)));
        if (!served) {
            boolean origin = area.has("IsOrigin") && area.get("IsOrigin").getAsBoolean();
            String place = city == null || city.isEmpty() ? country : city + ", " + country;
            throw new ApiError(400, String.format(origin ? "Sorry, we do not pick up from %s yet" : "Sorry, we do not deliver to %s yet", place));
        }
        return null;
    }

    /**
     * The products of the seed's "rateTable" for the route (domestic when both countries are the same) and the
     * product category, that take the weight (LB converted to kg): each priced from its first half kilo plus each
     * further started half kilo and the requested services that the table prices, in the origin country's currency.
     */
    static JsonArray rates(State s, JsonObject request) {
        JsonObject table = s.seed.getAsJsonObject("rateTable");
        String origin = str(request, "originCountryCode"), destination = str(request, "destinationCountryCode");
        String unit = String.valueOf(str(request, "weightUnit")).toUpperCase(Locale.ROOT);
        double weight = request.has("totalWeight") ? request.get("totalWeight").getAsDouble() : 0;
        JsonElement currency = table.getAsJsonObject("currency").get(String.valueOf(origin));
        if (currency == null || destination == null) {
            throw new ApiError(400, "Rates are not available for this route");
        }
        if (weight <= 0 || !(unit.equals("KG") || unit.equals("LB"))) {
            throw new ApiError(400, "Please enter a weight in KG or LB");
        }
        double kg = unit.equals("LB") ? weight * KG_PER_LB : weight;
        int halfKilos = (int) Math.ceil(kg * 2 - 1e-9);
        double perUsd = table.getAsJsonObject("perUsd").get(currency.getAsString()).getAsDouble();
        double services = 0;
        if (request.has("services") && request.get("services").isJsonArray()) {
            for (JsonElement code : request.getAsJsonArray("services")) {
                JsonElement price = table.getAsJsonObject("services").get(code.getAsString());
                services += price == null ? 0 : price.getAsDouble();
            }
        }
        String route = origin.equals(destination) ? "domestic" : "international";
        JsonArray products = new JsonArray();
        for (JsonElement e : table.getAsJsonArray("products")) {
            JsonObject product = e.getAsJsonObject();
            if (!route.equals(str(product, "route")) || !str(product, "category").equalsIgnoreCase(String.valueOf(str(request, "productCategory")))
                    || kg > product.get("maxKg").getAsDouble()) {
                continue;
            }
            double usd = product.get("firstHalfKg").getAsDouble() + product.get("nextHalfKg").getAsDouble() * (halfKilos - 1) + services;
            JsonObject type = new JsonObject();
            type.addProperty("code", str(product, "code"));
            type.addProperty("name", str(product, "name"));
            JsonObject rate = new JsonObject();
            rate.addProperty("value", Math.round(usd * perUsd * 100) / 100.0);
            rate.addProperty("currency", currency.getAsString());
            JsonObject result = new JsonObject();
            result.add("productType", type);
            result.add("minDays", product.get("minDays"));
            result.add("maxDays", product.get("maxDays"));
            result.add("rate", rate);
            products.add(result);
        }
        return products;
    }
}
