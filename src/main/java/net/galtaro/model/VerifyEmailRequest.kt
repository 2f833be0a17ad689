/*
 * Request body carrying one nullable email, serialized by Gson under the key email.
 */
package net.galtaro.model

import com.google.gson.annotations.SerializedName

data class VerifyEmailRequest(
    @SerializedName("email") val email: String? = null
)
