/*
 * Gson model of trip ids under camelCase keys; the draft request uses PascalCase for its matching
 * ids.
 */
package net.galtaro.model.survey

import com.google.gson.annotations.SerializedName

data class CourierTripInfo(
    @SerializedName("courierId")
    var courierId: Int? = null,

    @SerializedName("courierReferenceId")
    var courierReferenceId: Int? = null,

    @SerializedName("tripId")
    var tripId: Int? = null,

    @SerializedName("entityId")
    var entityId: Int? = null,
)
