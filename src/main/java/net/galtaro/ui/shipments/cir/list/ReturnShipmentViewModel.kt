package net.galtaro.ui.shipments.cir.list

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import net.galtaro.Repository.CustomerInitReturnRepository
import net.galtaro.model.cir.ReturnShipmentModel

class ReturnShipmentViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Passes false. pendingReturns in PickupViewModel passes true to the same repository call.
     */
    fun returnShipments(): LiveData<List<ReturnShipmentModel>> {
        return CustomerInitReturnRepository.instance.getCustomerInitReturns(false)
    }
}
