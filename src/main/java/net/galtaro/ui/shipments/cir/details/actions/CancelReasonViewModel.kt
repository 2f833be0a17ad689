/*
 * Holds the return shipment being cancelled and forwards cancel and list requests to
 * CustomerInitReturnRepository. It returns what the repository gives, for the activity to observe.
 */
package net.galtaro.ui.shipments.cir.details.actions

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import net.galtaro.Repository.CustomerInitReturnRepository
import net.galtaro.model.cir.CancelReturnRequest
import net.galtaro.model.cir.ReturnShipmentModel

class CancelReasonViewModel(application: Application): AndroidViewModel(application) {
    var shipmentModel: ReturnShipmentModel? = null

    /**
     * The single shipment guid is wrapped in a list. A null model gives a list holding one null.
     */
    fun requestCancel(reason: String, comment: String?) =
        CustomerInitReturnRepository.instance.cancelReturn(
            CancelReturnRequest(
                arrayListOf(shipmentModel?.guid),
                reason,
                comment
            )
        )

    fun fetchReturnList() =
        CustomerInitReturnRepository.instance.getCustomerInitReturns(true)
}
