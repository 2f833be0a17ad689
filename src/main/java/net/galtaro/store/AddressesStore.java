/*
 * Saves a list of addresses and a single main office as Gson JSON strings under the "addresses"
 * and "OUTLET" keys, and parses them back. Each load returns a default when its key is absent. A
 * stored JSON value is parsed as-is.
 */
package net.galtaro.store;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import net.galtaro.model.AddressModel;
import net.galtaro.model.MainOfficeModel;

public class AddressesStore {
    private final SharedPreferences preferences;

    public AddressesStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }


    /**
     * Returns def only when the key is absent. If null was saved, Gson wrote "null", and this then
     * returns null rather than def.
     */
    public List<AddressModel> loadAddresses(List<AddressModel> def) {
        List<AddressModel> model = def;
        if (preferences.contains("addresses")) {
            Type type = new TypeToken<List<AddressModel>>() {
            }.getType();
            model = new Gson().fromJson(preferences.getString("addresses", ""), type);
        }
        return model;
    }

    public MainOfficeModel loadMainOffice() {
        MainOfficeModel model = null;
        // Returns null when nothing was saved, since there is no default parameter here.
        if (preferences.contains("OUTLET")) {
            model = new Gson().fromJson(preferences.getString("OUTLET", ""), MainOfficeModel.class);
        }
        return model;
    }

    public void saveAddresses(List<AddressModel> addresses) {
        String value = new Gson().toJson(addresses);
        preferences.edit().putString("addresses", value).apply();
    }

    public void saveMainOffice(MainOfficeModel model) {
        String value = new Gson().toJson(model);
        preferences.edit().putString("OUTLET", value).apply();
    }
}
