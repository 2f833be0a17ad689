/*
 * Holds the signed-in account's customer-initiated return shipments for screens, and forwards
 * cancel and schedule requests to CustomerInitReturnManager with the mobile number read from
 * AccountStore. The LiveData from the manager is cached and replaced only when
 * getCustomerInitReturns gets reload true. getReturns returns that cache unless the shared
 * resetPending flag is set, in which case it returns a fresh empty LiveData. The flag sits in the
 * companion, so setResetPending on any instance affects all of them.
 */
package net.galtaro.Repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import net.galtaro.MainApplication
import net.galtaro.client.CustomerInitReturnManager
import net.galtaro.client.livedata.DataWrapper
import net.galtaro.model.cir.CancelReturnRequest
import net.galtaro.model.cir.ReturnShipmentModel
import net.galtaro.model.cir.ScheduleReturnRequest
import net.galtaro.store.AccountStore

class CustomerInitReturnRepository {

    private val accountStore = AccountStore(MainApplication.instance?.preferences)
    /**
     * Starts as a LiveData that never emits, so a read before the first reload gives no data
     * rather than null.
     */
    private var cachedResults: LiveData<DataWrapper<List<ReturnShipmentModel>>> = MutableLiveData()

    fun getCustomerInitReturns(reload: Boolean): LiveData<DataWrapper<List<ReturnShipmentModel>>> {
        if (reload) {
            // Each reload starts a new request and swaps the reference; observers of the earlier
            // LiveData stay on it.
            cachedResults = CustomerInitReturnManager.instance.getCustomerInitReturns(accountStore.mobileNumber)
        }

        return cachedResults
    }

    fun getReturns(): LiveData<DataWrapper<List<ReturnShipmentModel>>> {
        // While the flag is set, the cache is bypassed but kept, so clearing the flag brings the
        // old results back.
        return if (resetPending) {
            MutableLiveData()
        } else getCustomerInitReturns(false)
    }

    fun cancelReturn(cancelReturnRequest: CancelReturnRequest): LiveData<DataWrapper<Void>> {
        return CustomerInitReturnManager.instance.cancelCustomerInitReturn(
            accountStore.mobileNumber,
            cancelReturnRequest
        )
    }

    fun setResetPending(resetPending: Boolean) {
        CustomerInitReturnRepository.resetPending = resetPending
    }

    fun scheduleReturn(scheduleReturnRequest: ScheduleReturnRequest) : LiveData<DataWrapper<Void>> {
        return CustomerInitReturnManager.instance.scheduleCustomerInitReturn(
            accountStore.mobileNumber,
            scheduleReturnRequest
        )
    }

    companion object {
        private var resetPending = false
        @Volatile
        private var INSTANCE: CustomerInitReturnRepository? = null

        val instance: CustomerInitReturnRepository
            get() {
                synchronized(this) {
                    if (INSTANCE == null) {
                        INSTANCE = CustomerInitReturnRepository()
                    }
                    return INSTANCE!!
                }
            }
    }
}
