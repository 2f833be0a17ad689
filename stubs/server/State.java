// Stand-in for the app's backend: its in-memory state, seeded from stubs/server/seed.json, and the tokens it issues.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;

/**
 * The seed file's objects are the state: they are read, changed and added to in place. Records the app receives
 * are stored in its JSON shape (the model classes' names); their keys that start with "_" are the stand-in's own
 * (e.g. a shipment's "_shipper" and "_consignee" phones) and are stripped by {@link #view}. Not thread-safe:
 * BackendServer handles one request at a time.
 */
final class State {
    final JsonObject seed;
    private final Map<String, Token> tokens = new HashMap<>();

    private record Token(String kind, String phone, long expiresAt) {
    }

    private State(JsonObject seed) {
        this.seed = seed;
    }

    static State seeded() {
        try (Reader reader = new InputStreamReader(State.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            return new State(JsonParser.parseReader(reader).getAsJsonObject());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Back to the seed, with no tokens issued. */
    void reset() {
        JsonObject fresh = seeded().seed;
        new ArrayList<>(seed.keySet()).forEach(seed::remove);
        fresh.entrySet().forEach(e -> seed.add(e.getKey(), e.getValue()));
        tokens.clear();
    }

    /** The objects of a top-level array of the seed ("users", "shipments", ...), live. */
    List<JsonObject> objects(String name) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(name)) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    /** The live member of the seed's key for one owner (a phone, a shipment id), added empty the first time. */
    @SuppressWarnings("unchecked")
    <T extends JsonElement> T per(String key, String owner, Supplier<T> empty) {
        JsonObject all = seed.getAsJsonObject(key);
        if (!all.has(owner)) {
            all.add(owner, empty.get());
        }
        return (T) all.get(owner);
    }

    /** The user record of a formatted phone number, or null. */
    JsonObject user(String phone) {
        for (JsonObject user : objects("users")) {
            if (user.get("phone").getAsString().equals(phone)) {
                return user;
            }
        }
        return null;
    }

    /** The settings of the user's country ("countries" in the seed), empty if it has none. */
    JsonObject country(JsonObject user) {
        JsonElement country = seed.getAsJsonObject("countries").get(str(user.getAsJsonObject("profile"), "countryCode"));
        return country == null ? new JsonObject() : country.getAsJsonObject();
    }

    boolean clientAllowed(String id, String secret) {
        return id != null && secret != null && secret.equals(str(seed.getAsJsonObject("clients"), id));
    }

    /** Issues a token of a kind ("access", "refresh", "payment", "localization") for a phone, live for the kind's TTL. */
    String issue(String kind, String phone) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, new Token(kind, phone, System.currentTimeMillis() + ttl(kind) * 1000));
        return token;
    }

    /** Seconds a token of this kind lives ("tokenTtlSeconds" in the seed). */
    long ttl(String kind) {
        return seed.getAsJsonObject("tokenTtlSeconds").get(kind).getAsLong();
    }

    /** The phone a live token of this kind belongs to, else null. */
    String owner(String kind, String token) {
        Token t = token == null ? null : tokens.get(token);
        return t != null && t.kind.equals(kind) && System.currentTimeMillis() < t.expiresAt ? t.phone : null;
    }

    void revoke(String token) {
        tokens.remove(token);
    }

    void expire(String token) {
        tokens.computeIfPresent(token, (k, t) -> new Token(t.kind, t.phone, System.currentTimeMillis()));
    }

    /** A copy of a record as the app receives it: without the stand-in's own "_" keys. */
    static JsonObject view(JsonObject record) {
        JsonObject copy = record.deepCopy();
        record.keySet().stream().filter(k -> k.startsWith("_")).forEach(copy::remove);
        return copy;
    }

    /** A string member, or null if absent or JSON null. */
    static String str(JsonObject object, String name) {
        JsonElement e = object.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
