package net.galtaro.model.survey

import com.google.gson.annotations.SerializedName

/**
 * {
 * "TipAmount": 0,
 * "TipCurrency": "string",
 * "CourierId": 0,
 * "CourierReferenceId": 0,
 * "TripId": 0
 * }
 */

data class CourierTipDraftRequest(
    @SerializedName("TipAmount")
    var TipAmount: Int? = null,

    @SerializedName("TipCurrency")
    var TipCurrency: String? = null,

    @SerializedName("CourierId")
    var CourierId: Int? = null,

    @SerializedName("CourierReferenceId")
    var CourierReferenceId: Int? = null,

    @SerializedName("TripId")
    var TripId: Int? = null,
)
