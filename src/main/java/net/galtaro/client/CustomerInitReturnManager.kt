/*
 * Exposes the return-shipment and office endpoints as LiveData streams. Each method wraps one call
 * on mainApi, inherited from GaltaroApiManager, in an anonymous GenericRequestHandler. Its
 * createCall builds the Retrofit Call, and the method returns whatever execute gives. The
 * anonymous object captures the arguments, so the call is built from the values passed in, nulls
 * included. A single shared instance is created lazily under a lock.
 */
package net.galtaro.client

import androidx.lifecycle.LiveData
import net.galtaro.client.livedata.DataWrapper
import net.galtaro.client.livedata.GenericRequestHandler
import net.galtaro.model.MainOfficeModel
import net.galtaro.model.cir.CancelReturnRequest
import net.galtaro.model.cir.ReturnShipmentModel
import net.galtaro.model.cir.ScheduleReturnRequest
import retrofit2.Call

class CustomerInitReturnManager: GaltaroApiManager(){
    companion object {
        @Volatile
        private var INSTANCE: CustomerInitReturnManager? = null

        val instance: CustomerInitReturnManager
            get() {
                // Locking on the companion means concurrent first reads build only one manager;
                // every later read still takes the lock.
                synchronized(this) {
                    if (INSTANCE == null) {
                        INSTANCE = CustomerInitReturnManager()
                    }
                    return INSTANCE!!
                }
            }
    }

    fun getCustomerInitReturns(phoneNumber: String?) : LiveData<DataWrapper<List<ReturnShipmentModel>>>{
        val genericRequestHandler = object : GenericRequestHandler<List<ReturnShipmentModel>>() {
            override fun createCall(): Call<List<ReturnShipmentModel>> {
                return mainApi.getCustomerInitReturns(phoneNumber)
            }
        }

        return genericRequestHandler.execute()
    }

    fun cancelCustomerInitReturn(phoneNumber: String?, cancelReturn: CancelReturnRequest): LiveData<DataWrapper<Void>> {
        // Typed as Void, so no response body is turned into a result object for the caller.
        val genericRequestHandler = object : GenericRequestHandler<Void>() {
            override fun createCall(): Call<Void> {
                return mainApi.cancelReturn(phoneNumber, cancelReturn)
            }
        }

        return genericRequestHandler.execute()
    }

    /**
     * A null country code is passed on unchanged to mainApi.
     */
    fun getOfficesByCountry(countryCode: String?): LiveData<DataWrapper<List<MainOfficeModel>>> {
        val genericRequestHandler = object : GenericRequestHandler<List<MainOfficeModel>>() {
            override fun createCall(): Call<List<MainOfficeModel>> {
                return mainApi.getOfficesByCountry(countryCode)
            }
        }

        return genericRequestHandler.execute()
    }

    fun scheduleCustomerInitReturn(phoneNumber: String?, returnRequest: ScheduleReturnRequest) : LiveData<DataWrapper<Void>>{
        val genericRequestHandler = object : GenericRequestHandler<Void>() {
            override fun createCall(): Call<Void> {
                return mainApi.scheduleReturn(phoneNumber, returnRequest)
            }
        }

        return genericRequestHandler.execute()
    }
}
