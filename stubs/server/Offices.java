// Stand-in for the app's backend: the courier's offices (v1/offices, with or without country and city).
package server;

import static server.BackendServer.APP;
import static server.BackendServer.route;
import static server.State.str;

import java.time.LocalDateTime;
import java.time.ZoneOffset;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import server.BackendServer.Auth;

final class Offices {
    private Offices() {
    }

    static void routes(State s) {
        route("GET", APP + "v1/offices", Auth.PUBLIC, c -> of(s, c.query().get("country"), c.query().get("city")));
    }

    /** The seeded offices ("offices"), of the country (ISO2 code) and in the city when given, ignoring case. */
    static JsonArray of(State s, String country, String city) {
        JsonArray list = new JsonArray();
        for (JsonObject office : s.objects("offices")) {
            if ((country == null || country.equalsIgnoreCase(str(office, "countryCode")))
                    && (city == null || city.equalsIgnoreCase(str(office, "city")))) {
                JsonObject view = State.view(office);
                // localTime: the office's wall clock now, as epoch millis.
                view.addProperty("localTime", LocalDateTime.now(Returns.zone(s, str(office, "countryCode"))).toInstant(ZoneOffset.UTC).toEpochMilli());
                list.add(view);
            }
        }
        return list;
    }
}
