/*
 * Gson model of the tip draft reply, holding its referenceId.
 */
package net.galtaro.model.survey

import com.google.gson.annotations.SerializedName

data class CourierTipsDraftResponse(
    @SerializedName("referenceId")
    var referenceId: Int? = null,
)
