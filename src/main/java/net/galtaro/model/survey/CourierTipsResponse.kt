/*
 * Gson model of a tips reply: country code, tip strings and trip details, defaulting to empty when
 * keys are absent.
 */
package net.galtaro.model.survey

import com.google.gson.annotations.SerializedName

data class CourierTipsResponse(
    @SerializedName("countryCode")
    var countryCode: String? = null,

    @SerializedName("tips")
    var tips: List<String>? = arrayListOf(),

    @SerializedName("courierTripInfo")
    var courierTripInfo: CourierTripInfo? = CourierTripInfo(),
)
