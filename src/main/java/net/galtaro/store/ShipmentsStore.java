/*
 * Caches shipment lists as Gson JSON under separate keys: active, payable, incoming, outgoing,
 * schedulable, historical and tracking numbers. saveShipmentResponse first clears every shipment
 * key, then writes each list from one server response. The incoming and outgoing loaders merge
 * their own stored list with the matching entries filtered out of the historical list. The stored
 * loaders return their def argument only when the key is absent, so a list saved as null reads
 * back as null, and the merging loaders guard against that.
 */
package net.galtaro.store;

import android.content.SharedPreferences;

import com.google.common.collect.Collections2;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.galtaro.model.ShipmentModel;
import net.galtaro.model.ShipmentResponseModel;

/**
 * Data store for storing and retrieving shipments data.
 */
public class ShipmentsStore {

    private final SharedPreferences preferences;

    public ShipmentsStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * Does not clear tracking_shipments, so recent tracking numbers survive a refresh.
     */
    public void clearAllShipments() {
        clearActiveShipments();
        clearPayableShipments();
        clearIncomingShipments();
        clearOutgoingShipments();
        clearSchedulableAndHistoricalShipments();
    }

    private void clearActiveShipments() {
        preferences.edit().remove("activeShipments").apply();
    }

    private void clearIncomingShipments() {
        preferences.edit().remove("incomingShipments").apply();
    }

    private void clearOutgoingShipments() {
        preferences.edit().remove("outgoingShipments").apply();
    }

    private void clearPayableShipments() {
        preferences.edit().remove("payableShipments").apply();
    }

    private void clearSchedulableAndHistoricalShipments() {
        // Two separate edits; each one applies on its own.
        preferences.edit().remove("Schedulable_shipments").apply();
        preferences.edit().remove("historical_shipments").apply();
    }

    /**
     * Returns the caller's list unchanged when the key is missing. Otherwise it returns a newly
     * parsed list, which may be null if null was saved.
     */
    public List<ShipmentModel> loadStoredActiveShipments(List<ShipmentModel> shipments) {
        List<ShipmentModel> shipmentModels = shipments;
        if (preferences.contains("activeShipments")) {
            Type type = new TypeToken<List<ShipmentModel>>() {
            }.getType();
            shipmentModels = new Gson().fromJson(preferences.getString("activeShipments", "[]"), type);
        }
        return shipmentModels;
    }

    public List<ShipmentModel> loadStoredSchedulableShipments(List<ShipmentModel> shipments) {
        List<ShipmentModel> shipmentModels = shipments;
        if (preferences.contains("Schedulable_shipments")) {
            Type type = new TypeToken<List<ShipmentModel>>() {
            }.getType();
            shipmentModels = new Gson().fromJson(preferences.getString("Schedulable_shipments", "[]"), type);
        }
        return shipmentModels;
    }

    public List<ShipmentModel> loadStoredHistoricalShipments(List<ShipmentModel> shipments) {
        List<ShipmentModel> shipmentModels = shipments;
        if (preferences.contains("historical_shipments")) {
            Type type = new TypeToken<List<ShipmentModel>>() {
            }.getType();
            shipmentModels = new Gson().fromJson(preferences.getString("historical_shipments", "[]"), type);
        }
        return shipmentModels;
    }

    /**
     * Null entries are excluded from both the incoming and outgoing filters.
     */
    private static boolean isIncoming(ShipmentModel input) {
        return (input != null && !input.isOutgoing());
    }

    /**
     * Example: stored incoming [A, B] and historical [C (outgoing), D (incoming)] give [A, B, D].
     * Stored entries come first, then the historical ones, and duplicates across the two lists are
     * not removed.
     */
    public List<ShipmentModel> loadIncomingShipments() {
        List<ShipmentModel> historicalShipments = loadStoredHistoricalShipments(new ArrayList<ShipmentModel>());
        List<ShipmentModel> incomingShipments = historicalShipments == null ? new ArrayList<ShipmentModel>()
                : new ArrayList<>(Collections2.filter(historicalShipments, model -> isIncoming(model)));
        List<ShipmentModel> result = loadStoredIncomingShipments(new ArrayList<ShipmentModel>());
        if (result == null) {
            result = new ArrayList<>();
        }
        // result is either a fresh ArrayList or the list parsed by Gson, so addAll works on it.
        result.addAll(incomingShipments);
        return result;
    }

    public List<ShipmentModel> loadStoredIncomingShipments(List<ShipmentModel> shipments) {
        List<ShipmentModel> shipmentModels = shipments;
        if (preferences.contains("incomingShipments")) {
            Type type = new TypeToken<List<ShipmentModel>>() {
            }.getType();
            shipmentModels = new Gson().fromJson(preferences.getString("incomingShipments", "[]"), type);
        }
        return shipmentModels;
    }

    private static boolean isOutgoing(ShipmentModel input) {
        return (input != null && input.isOutgoing());
    }

    /**
     * Mirrors loadIncomingShipments, keeping the historical entries whose isOutgoing() is true.
     */
    public List<ShipmentModel> loadOutgoingShipments() {
        List<ShipmentModel> historicalShipments = loadStoredHistoricalShipments(new ArrayList<ShipmentModel>());
        List<ShipmentModel> outgoingShipments = historicalShipments == null ? new ArrayList<ShipmentModel>()
                : new ArrayList<>(Collections2.filter(historicalShipments, model -> isOutgoing(model)));
        List<ShipmentModel> result = loadStoredOutgoingShipments(new ArrayList<ShipmentModel>());
        if (result == null) {
            result = new ArrayList<>();
        }
        result.addAll(outgoingShipments);
        return result;
    }

    public List<ShipmentModel> loadStoredOutgoingShipments(List<ShipmentModel> shipments) {
        List<ShipmentModel> shipmentModels = shipments;
        if (preferences.contains("outgoingShipments")) {
            Type type = new TypeToken<List<ShipmentModel>>() {
            }.getType();
            shipmentModels = new Gson().fromJson(preferences.getString("outgoingShipments", "[]"), type);
        }
        return shipmentModels;
    }

    public List<ShipmentModel> loadStoredPayableShipments(List<ShipmentModel> shipments) {
        List<ShipmentModel> shipmentModels = shipments;
        if (preferences.contains("payableShipments")) {
            Type type = new TypeToken<List<ShipmentModel>>() {
            }.getType();
            shipmentModels = new Gson().fromJson(preferences.getString("payableShipments", "[]"), type);
        }
        return shipmentModels;
    }

    public List<String> loadTrackingShipments(List<String> def) {
        List<String> model = def;
        if (preferences.contains("tracking_shipments")) {
            Type type = new TypeToken<List<String>>() {
            }.getType();
            model = new Gson().fromJson(preferences.getString("tracking_shipments", "[]"), type);
        }
        return model;
    }

    private void saveActiveShipments(List<ShipmentModel> activeShipments) {
        String value = new Gson().toJson(activeShipments);
        preferences.edit().putString("activeShipments", value).apply();
    }

    private void saveHistoricalShipments(List<ShipmentModel> historicalShipments) {
        String value = new Gson().toJson(historicalShipments);
        preferences.edit().putString("historical_shipments", value).apply();
    }

    public void saveIncomingShipments(List<ShipmentModel> incomingShipments) {
        String value = new Gson().toJson(incomingShipments);
        preferences.edit().putString("incomingShipments", value).apply();
    }

    private void saveOutgoingShipments(List<ShipmentModel> outgoingShipments) {
        String value = new Gson().toJson(outgoingShipments);
        preferences.edit().putString("outgoingShipments", value).apply();
    }

    private void savePayableShipments(List<ShipmentModel> payableShipments) {
        String value = new Gson().toJson(payableShipments);
        preferences.edit().putString("payableShipments", value).apply();
    }

    private void saveSchedulableShipments(List<ShipmentModel> schedulableShipments) {
        String value = new Gson().toJson(schedulableShipments);
        preferences.edit().putString("Schedulable_shipments", value).apply();
    }

    /**
     * Changes the caller's list and removes only the first, oldest entry. With 6 items, 5 are
     * saved; with 8 items, 7 are saved. An unmodifiable list throws here.
     */
    public void saveTrackingShipments(List<String> trackingShipments) {
        if (trackingShipments.size() > 5) {
            trackingShipments.remove(0);
        }
        String value = new Gson().toJson(trackingShipments);
        preferences.edit().putString("tracking_shipments", value).apply();
    }

    /**
     * Clearing first means no key keeps data from an earlier response. Because apply() updates
     * memory in call order, the later puts win over the removes. A null list in the response is
     * stored as "null".
     */
    public void saveShipmentResponse(ShipmentResponseModel shipmentsResponse) {
        clearAllShipments();
        saveActiveShipments(shipmentsResponse.getActiveShipmentsList());
        savePayableShipments(shipmentsResponse.getPayableShipment());
        saveIncomingShipments(shipmentsResponse.getIncomingShipments());
        saveOutgoingShipments(shipmentsResponse.getOutGoingShipments());
        saveSchedulableShipments(shipmentsResponse.getSchedulableShipments());
        saveHistoricalShipments(shipmentsResponse.getHistoricalShipmentsList());
    }
}
