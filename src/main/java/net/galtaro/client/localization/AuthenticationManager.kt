/*
 * Sends a localization login request through localizationAuthApi and returns the Access result as
 * LiveData. An anonymous GenericRequestHandler's createCall builds the call, and its execute runs
 * it.
 */
package net.galtaro.client.localization

import androidx.lifecycle.LiveData
import net.galtaro.client.GaltaroApiManager
import net.galtaro.client.livedata.DataWrapper
import net.galtaro.client.livedata.GenericRequestHandler
import net.galtaro.model.localization.authentication.LocalizationAuthLoginRequest
import net.galtaro.client.Access
import retrofit2.Call

class AuthenticationManager : GaltaroApiManager() {

    fun login(localizationAuthLoginRequest: LocalizationAuthLoginRequest): LiveData<DataWrapper<Access>> {
        return object : GenericRequestHandler<Access>() {
            override fun createCall(): Call<Access> {
                return localizationAuthApi.localizationAuthenticationLogin(localizationAuthLoginRequest)
            }
        }.execute()
    }

    companion object {

        @Volatile
        private var instance: AuthenticationManager? = null

        /**
         * The lock on the companion means concurrent first calls create only one manager; instance
         * stays null until the first call.
         */
        @Synchronized
        fun getInstance(): AuthenticationManager {
            if (instance == null) {
                instance = AuthenticationManager()
            }
            return instance!!
        }
    }
}
