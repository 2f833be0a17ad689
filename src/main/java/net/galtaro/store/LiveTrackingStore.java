/*
 * Write-only store for live tracking data: the next orders are written as Gson JSON, and the
 * courier, trip and coordinates are written as plain values under fixed keys.
 */
package net.galtaro.store;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.List;

import net.galtaro.model.OrderModel;

/**
 * Data store for storing and retrieving live tracking data.
 */

public class LiveTrackingStore {
  private final SharedPreferences preferences;


  public LiveTrackingStore(SharedPreferences preferences) {
    this.preferences = preferences;
  }

  public void saveNextOrders(List<OrderModel> nextOrders) {
    String value = new Gson().toJson(nextOrders);
    preferences.edit().putString("next_orders", value).apply();
  }

  public void setCourierId(int courierId) {
    preferences.edit().putInt("courier_id", courierId).apply();
  }

  /**
   * Stored as a float, so precision is lost; for example, 51.1234567 keeps only about seven
   * significant digits. A null argument throws when it is unboxed.
   */
  public void setLatitude(Double latitude) {
    preferences.edit().putFloat("latitude", latitude.floatValue()).apply();
  }

  public void setLongitude(Double longitude) {
    preferences.edit().putFloat("longitude", longitude.floatValue()).apply();
  }

  public void setTripId(int tripId) {
    preferences.edit().putInt("trip_id", tripId).apply();
  }
}
