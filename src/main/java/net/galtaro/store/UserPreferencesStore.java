/*
 * Reads a UserPreferencesModel saved as Gson JSON under "user_preferences" and answers whether the
 * email is verified, falling back to a supplied default model when the key is absent.
 */
package net.galtaro.store;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import net.galtaro.model.UserPreferencesModel;

public class UserPreferencesStore {
    private final SharedPreferences preferences;

    public UserPreferencesStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public UserPreferencesModel loadUserPreferences(UserPreferencesModel def) {
        UserPreferencesModel model = def;
        if (preferences.contains("user_preferences")) {
            model = new Gson().fromJson(preferences.getString("user_preferences", ""), UserPreferencesModel.class);
        }
        return model;
    }

    public boolean hasVerifiedEmail() {
        // When nothing is stored, the answer comes from this locally built default model, not from
        // saved data.
        return loadUserPreferences(new UserPreferencesModel("", "", true, true, "", false)).hasVerifiedEmail();
    }
}
