package net.galtaro.model.attachment

import com.google.gson.annotations.SerializedName

/**
 * Answer of a pickup attachment upload. Both keys stay null when absent.
 */
data class PickupAttachmentResponse(
    @SerializedName("fileName")
    var fileName: String? = null,
    @SerializedName("reference")
    var reference: String? = null,
)
