/*
 * Carries the body of a request to schedule a return pickup, serialized by Gson under the given
 * keys: the collection guids, the pickup date and time window, and the pickup location.
 */
package net.galtaro.model.cir

import com.google.gson.annotations.SerializedName

/**
 * collectionGuids starts as an empty list, so it serializes as [] unless filled. The other fields
 * default to null, and Gson omits null fields unless serializeNulls is set.
 */
data class ScheduleReturnRequest(
    @SerializedName("collectionGuids") var collectionGuids: ArrayList<String> = arrayListOf(),
    @SerializedName("pickupDate") var pickupDate: String? = null,
    @SerializedName("pickupReadyTime") var pickupReadyTime: String? = null,
    @SerializedName("pickupLatestTime") var pickupLatestTime: String? = null,
    @SerializedName("latitude") var latitude: Double? = null,
    @SerializedName("longitude") var longitude: Double? = null,
    @SerializedName("addressLine") var addressLine: String? = null,
    @SerializedName("countryCode") var countryCode: String? = null
)
