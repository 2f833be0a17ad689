/*
 * Gets return shipments from the shared CustomerInitReturnRepository with the flag false;
 * PickupViewModel passes true for pending returns.
 */
package net.galtaro.ui.shipments.cir.list

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import net.galtaro.client.livedata.DataWrapper
import net.galtaro.Repository.CustomerInitReturnRepository
import net.galtaro.model.cir.ReturnShipmentModel

class ReturnShipmentViewModel(application: Application) : AndroidViewModel(application) {
    fun returnShipments(): LiveData<DataWrapper<List<ReturnShipmentModel>>> {
        return CustomerInitReturnRepository.instance.getCustomerInitReturns(false)
    }
}
