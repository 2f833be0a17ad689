/*
 * Keeps the list of available schedule services as Gson JSON, plus the last chosen address id and
 * collection point as ints. The service list falls back to a single DELIVERY entry when nothing
 * has been saved.
 */
package net.galtaro.store;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import net.galtaro.model.ScheduleAvailableServiceEnum;

public class ScheduleStore {

    private final SharedPreferences preferences;

    public ScheduleStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public List<ScheduleAvailableServiceEnum> loadScheduleAvailableServices() {
        // The default is an unmodifiable one-item list from SingleItemLists, whereas a parsed list
        // from Gson can be modified, so callers must not rely on being able to change the result.
        List<ScheduleAvailableServiceEnum> scheduleAvailableServices = SingleItemLists.of(ScheduleAvailableServiceEnum.DELIVERY);
        if (preferences.contains("scheduleAvailableServices")) {
            Type type = new TypeToken<List<ScheduleAvailableServiceEnum>>() {
            }.getType();
            // The "[]" fallback is never reached, because the contains check guarantees the key
            // exists.
            scheduleAvailableServices = new Gson().fromJson(preferences.getString("scheduleAvailableServices", "[]"), type);
        }
        return scheduleAvailableServices;
    }

    public void saveScheduleAvailableServices(List<ScheduleAvailableServiceEnum> scheduleAvailableServices) {
        String value = new Gson().toJson(scheduleAvailableServices);
        preferences.edit().putString("scheduleAvailableServices", value).apply();
    }

    /**
     * Returns 0 when nothing is stored, so a real id of 0 cannot be told apart from no selection;
     * getLastCollectionPoint works the same way.
     */
    public int getLastAddressId() {
        return preferences.getInt("last_address_id", 0);
    }

    public int getLastCollectionPoint() { return preferences.getInt("last_collection_point", 0); }

    public void setLastAddressId(int lastAddressId) {
        preferences.edit().putInt("last_address_id", lastAddressId).apply();
    }

    public void setLastCollectionPoint(int lastCollectionPoint) { preferences.edit().putInt("last_collection_point", lastCollectionPoint).apply(); }
}
