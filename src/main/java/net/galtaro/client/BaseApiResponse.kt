/*
 * Gson model for a response envelope holding a numeric code, a message and a typed data payload,
 * with value equality over all three fields.
 */
package net.galtaro.client

import com.google.gson.annotations.SerializedName

class BaseApiResponse<T> {
    @SerializedName("code")
    private var code: Int? = null

    @SerializedName("message")
    private var message: String? = null

    @SerializedName("data")
    var data: T? = null

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is BaseApiResponse<*>) return false

        if (code != o.code) return false
        if (message != o.message) return false
        if (data != o.data) return false

        return true
    }

    override fun hashCode(): Int {
        // Kotlin's nullable hashCode gives 0 for a null field, so an empty response still hashes
        // without throwing.
        var result = code.hashCode()
        result = 31 * result + message.hashCode()
        result = 31 * result + data.hashCode()
        return result
    }

    override fun toString(): String {
        return "BaseApiResponse(code=$code, message=$message, data=$data)"
    }
}
