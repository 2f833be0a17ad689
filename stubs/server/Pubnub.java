// Stand-in for PubNub (the realtime network behind the app's com.pubnub client): channels with their messages and subscribers, push registrations, and the courier trips whose heartbeats move on them.
package server;

import static server.BackendServer.route;
import static server.State.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import server.BackendServer.ApiError;
import server.BackendServer.Auth;
import server.BackendServer.Call;

/**
 * The calls the PubNub client makes (subscribe long-poll, leave, publish, push registration), on the keys of the
 * seed's "pubnub". A subscribe with a timetoken waits (giving up the state's lock) until a message newer than it is
 * published on one of its channels, its subscriber leaves, or {@link #WAIT_MS} passes.
 */
final class Pubnub {
    /** How long a subscribe waits for a message before it answers empty (the client then asks again). */
    private static final long WAIT_MS = 20_000;
    private static final List<Message> MESSAGES = new ArrayList<>();
    /** Channel to the uuids subscribed to it. */
    private static final Map<String, Set<String>> SUBSCRIBERS = new HashMap<>();
    /** Device push token to the channels it gets pushes of. */
    private static final Map<String, Set<String>> PUSH = new HashMap<>();
    private static long clock;

    private record Message(long timetoken, String channel, JsonElement payload, String publisher) {
    }

    private Pubnub() {
    }

    static void routes(State s) {
        System.setProperty("galtaro.pubnub.subscribeKey", str(s.seed.getAsJsonObject("pubnub"), "subscribeKey"));
        route("GET", "/v2/subscribe/{sub}/{channels}/0", Auth.PUBLIC, c -> subscribe(s, c));
        route("GET", "/v2/presence/sub-key/{sub}/channel/{channels}/leave", Auth.PUBLIC, c -> {
            key(s, "subscribeKey", c.path("sub"));
            for (String channel : c.path("channels").split(",")) {
                SUBSCRIBERS.getOrDefault(channel, new LinkedHashSet<>()).remove(c.query().get("uuid"));
            }
            s.notifyAll();
            return JsonParser.parseString("{\"status\":200,\"message\":\"OK\",\"action\":\"leave\",\"service\":\"Presence\"}");
        });
        route("GET", "/publish/{pub}/{sub}/0/{channel}/0/{message}", Auth.PUBLIC, c -> {
            key(s, "publishKey", c.path("pub"));
            key(s, "subscribeKey", c.path("sub"));
            Message message = new Message(clock = Math.max(clock + 1, System.currentTimeMillis() * 10_000), c.path("channel"),
                    JsonParser.parseString(c.path("message")), c.query().get("uuid"));
            MESSAGES.add(message);
            heartbeat(s, message);
            s.notifyAll();
            return JsonParser.parseString("[1,\"Sent\",\"" + message.timetoken + "\"]");
        });
        // Registers (add=), unregisters (remove=) or lists the channels a device gets pushes of.
        route("GET", "/v1/push/sub-key/{sub}/devices/{device}", Auth.PUBLIC, c -> {
            key(s, "subscribeKey", c.path("sub"));
            Set<String> channels = PUSH.computeIfAbsent(c.path("device"), d -> new LinkedHashSet<>());
            if (c.query().containsKey("add")) {
                channels.addAll(List.of(c.query().get("add").split(",")));
            } else if (c.query().containsKey("remove")) {
                channels.removeAll(List.of(c.query().get("remove").split(",")));
            } else {
                return new ArrayList<>(channels);
            }
            return JsonParser.parseString("[1,\"Modified Channels\"]");
        });
        route("GET", "/v1/push/sub-key/{sub}/devices/{device}/remove", Auth.PUBLIC, c -> {
            key(s, "subscribeKey", c.path("sub"));
            PUSH.remove(c.path("device"));
            return JsonParser.parseString("[1,\"Removed Device\"]");
        });
    }

    /** The messages of the channels newer than the timetoken "tt"; with none yet, waits for them (tt 0: answers the current one). */
    private static JsonObject subscribe(State s, Call c) {
        key(s, "subscribeKey", c.path("sub"));
        List<String> channels = List.of(c.path("channels").split(","));
        String uuid = c.query().get("uuid");
        channels.forEach(channel -> SUBSCRIBERS.computeIfAbsent(channel, k -> new LinkedHashSet<>()).add(uuid));
        long since = Long.parseLong(c.query().getOrDefault("tt", "0"));
        long until = System.currentTimeMillis() + WAIT_MS;
        JsonArray found = new JsonArray();
        long timetoken = since == 0 ? (clock = Math.max(clock, System.currentTimeMillis() * 10_000)) : since;
        while (since != 0 && found.isEmpty() && System.currentTimeMillis() < until
                && channels.stream().anyMatch(channel -> SUBSCRIBERS.get(channel).contains(uuid))) {
            for (Message message : MESSAGES) {
                if (message.timetoken > since && channels.contains(message.channel)) {
                    JsonObject m = new JsonObject();
                    m.addProperty("a", "1");
                    m.addProperty("b", message.channel);
                    m.addProperty("c", message.channel);
                    m.add("d", message.payload);
                    m.addProperty("i", message.publisher);
                    m.addProperty("k", c.path("sub"));
                    m.add("p", JsonParser.parseString("{\"t\":\"" + message.timetoken + "\",\"r\":1}"));
                    found.add(m);
                    timetoken = message.timetoken;
                }
            }
            if (found.isEmpty()) {
                try {
                    s.wait(Math.max(1, until - System.currentTimeMillis()));
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    break;
                }
            }
        }
        JsonObject envelope = new JsonObject();
        envelope.add("t", JsonParser.parseString("{\"t\":\"" + timetoken + "\",\"r\":1}"));
        envelope.add("m", found);
        return envelope;
    }

    /** A courier's heartbeat on a started trip's channel (the trip id) is the shipment's last courier position. */
    private static void heartbeat(State s, Message message) {
        for (JsonObject shipment : s.objects("shipments")) {
            JsonObject tracking = shipment.getAsJsonObject("liveTrackingInfo");
            if (tracking != null && message.channel.equals(str(tracking, "tripID")) && message.payload.isJsonObject()
                    && message.payload.getAsJsonObject().has("Latitude")) {
                JsonObject position = new JsonObject();
                position.add("latitude", message.payload.getAsJsonObject().get("Latitude"));
                position.add("longitude", message.payload.getAsJsonObject().get("Longitude"));
                tracking.add("courierLastPosition", position);
            }
        }
    }

    /**
     * The courier starts a trip of the seed's "trips": its shipment goes with the courier (map type 7, live tracking
     * info at the trip's start). Returns the data of the push the backend sends the consignee's devices.
     */
    static Map<String, String> startTrip(State s, int tripId) {
        for (JsonObject trip : s.objects("trips")) {
            if (trip.get("tripId").getAsInt() != tripId) {
                continue;
            }
            JsonObject shipment = Shipments.byId(s, trip.get("shipmentId").getAsLong());
            JsonObject tracking = trip.getAsJsonObject("courier").deepCopy();
            tracking.addProperty("tripID", tripId);
            tracking.add("courierLastPosition", trip.get("start"));
            shipment.add("liveTrackingInfo", tracking);
            shipment.getAsJsonObject("mapViewInfo").addProperty("type", 7);
            JsonObject payload = new JsonObject();
            payload.addProperty("identifier", String.valueOf(tripId));
            payload.addProperty("type", "TripId");
            payload.add("latitude", trip.getAsJsonObject("start").get("latitude"));
            payload.add("longitude", trip.getAsJsonObject("start").get("longitude"));
            payload.add("courierId", tracking.get("courierID"));
            return Map.of("payload", payload.toString(), "message", "Your shipment " + str(shipment, "shipmentNumber")
                    + " is on its way with " + str(tracking, "courierName"));
        }
        throw new ApiError(404, "No trip has the id " + tripId);
    }

    private static void key(State s, String kind, String given) {
        if (!given.equals(str(s.seed.getAsJsonObject("pubnub"), kind))) {
            throw new ApiError(400, "Invalid " + (kind.equals("publishKey") ? "Publish" : "Subscribe") + " Key");
        }
    }
}
