/*
 * Fetches a phone number's dummy telephone value from localizationApi, wrapped in
 * BaseApiResponse<String>, and exposes it as LiveData; the synchronized getInstance supplies one
 * shared instance.
 */
package net.galtaro.client.localization

import androidx.lifecycle.LiveData
import net.galtaro.client.GaltaroApiManager
import net.galtaro.client.livedata.DataWrapper
import net.galtaro.client.livedata.GenericRequestHandler
import net.galtaro.client.BaseApiResponse
import retrofit2.Call

class TelephoneManager : GaltaroApiManager() {

    /**
     * The result keeps the whole BaseApiResponse envelope, so callers read the string from its
     * data field, which may be null.
     */
    fun getDummyTelephone(phoneNumber: String?): LiveData<DataWrapper<BaseApiResponse<String>>> {
        return object : GenericRequestHandler<BaseApiResponse<String>>() {
            override fun createCall(): Call<BaseApiResponse<String>> {
                return localizationApi.getDummyTelephone(phoneNumber)
            }
        }.execute()
    }

    companion object {

        @Volatile
        private var instance: TelephoneManager? = null

        @Synchronized
        fun getInstance(): TelephoneManager {
            if (instance == null) {
                instance = TelephoneManager()
            }
            return instance!!
        }
    }
}
