/*
 * Thin layer between the tracking screen and the repository instance returned by
 * ShipmentsRepository.getInstance(). Search, loading and saving history, recording a tracked
 * number and errors each delegate to one repository call.
 */
package net.galtaro.ui.shipments.track;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.List;

import net.galtaro.Repository.ShipmentsRepository;
import net.galtaro.model.ErrorData;
import net.galtaro.model.ShipmentModel;

public class ShipmentTrackingViewModel extends AndroidViewModel {

    private ShipmentsRepository repository;

    public ShipmentTrackingViewModel(@NonNull Application application) {

        super(application);
        // Taken from getInstance(), so this repository is shared with every other caller of that
        // method.
        repository = ShipmentsRepository.getInstance();
    }

    public void trackShipment(String shipmentNumber) {

        repository.addSelectedId(shipmentNumber);
    }

    public LiveData<ErrorData> getErrors() {

        // The error stream is whatever LiveData resetErrors() returns at the time this is called.
        return repository.resetErrors();
    }

    public LiveData<List<String>> getHistory() {
        return repository.loadSelectedIds();
    }

    public LiveData<List<ShipmentModel>> searchShipments(String shipmentId) {
        return repository.searchShipments(shipmentId);
    }

    public void saveHistory(List<String> selectedIdsList) {

        repository.saveSelectedIds(selectedIdsList);
    }
}
