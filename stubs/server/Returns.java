// Stand-in for the app's backend: the customer's return collections.
package server;

import static server.BackendServer.APP;
import static server.BackendServer.route;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import server.BackendServer.Auth;

final class Returns {
    private Returns() {
    }

    static void routes(State s) {
        route("GET", APP + "v1/users/{phone}/returns", Auth.USER, c -> of(s, c.path("phone")));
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
}
