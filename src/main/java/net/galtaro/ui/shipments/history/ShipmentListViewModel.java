/*
 * Passes the shipment repository's LiveData streams on to the list fragment, each getter
 * delegating to one repository instance fetched in the constructor. Inbound and outbound lists are
 * requested with false and the refresh with true.
 */
package net.galtaro.ui.shipments.history;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.List;

import net.galtaro.Repository.ShipmentsRepository;
import net.galtaro.model.ErrorData;
import net.galtaro.model.ShipmentModel;

public class ShipmentListViewModel extends AndroidViewModel {

    private ShipmentsRepository repository;

    public ShipmentListViewModel(@NonNull Application application) {
        super(application);
        repository = ShipmentsRepository.getInstance();
    }

    /**
     * Returns the LiveData from the repository's resetErrors.
     */
    public LiveData<ErrorData> getErrors() {
        return repository.resetErrors();
    }

    public LiveData<List<ShipmentModel>> getInboundShipments() {
        return repository.loadHistoryIncoming(false);
    }

    public LiveData<List<ShipmentModel>> getOutboundShipments() {
        return repository.loadHistoryOutgoing(false);
    }

    /**
     * Used only for pull-to-refresh, where its emissions just stop the spinner.
     */
    public LiveData<List<ShipmentModel>> getRefreshedShipments() {
        return repository.loadPayableShipments(true);
    }
}
