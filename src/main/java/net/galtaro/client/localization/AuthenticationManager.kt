package net.galtaro.client.localization

import androidx.lifecycle.LiveData
import net.galtaro.client.GaltaroApiManager
import net.galtaro.client.livedata.GenericRequestHandler
import net.galtaro.model.localization.authentication.LocalizationAuthLoginRequest
import net.galtaro.model.localization.authentication.LocalizationAuthLoginResponse
import retrofit2.Call

/**
 * Talks to localizationAuthApi rather than the service used by the return endpoints.
 */
class AuthenticationManager : GaltaroApiManager() {

    /**
     * Each call sends a new login request; results are not cached.
     */
    fun login(localizationAuthLoginRequest: LocalizationAuthLoginRequest): LiveData<LocalizationAuthLoginResponse> {
        return object : GenericRequestHandler<LocalizationAuthLoginResponse>() {
            override fun createCall(): Call<LocalizationAuthLoginResponse> {
                return localizationAuthApi.localizationAuthenticationLogin(localizationAuthLoginRequest)
            }
        }.doRequest()
    }

    companion object {

        @Volatile
        private var instance: AuthenticationManager? = null

        /**
         * Synchronized, so concurrent first calls still create only one instance.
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
