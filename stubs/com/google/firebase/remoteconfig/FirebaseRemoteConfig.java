// Stand-in for Firebase Remote Config (a host service): serves the values of stubs/remote_config.json.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

public final class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;
    private final JsonObject values;

    private FirebaseRemoteConfig() {
        try (Reader reader = new InputStreamReader(
                FirebaseRemoteConfig.class.getResourceAsStream("/remote_config.json"), StandardCharsets.UTF_8)) {
            values = JsonParser.parseReader(reader).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("remote_config.json is missing", e);
        }
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) instance = new FirebaseRemoteConfig();
        return instance;
    }

    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(true);
    }

    public Task<Void> fetch() {
        return Tasks.forResult(null);
    }

    /** A value given as JSON in the data file is returned as its JSON text, as the service stores strings. */
    public String getString(String key) {
        JsonElement value = values.get(key);
        if (value == null || value.isJsonNull()) return "";
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }
}
