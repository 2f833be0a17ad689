/*
 * Holds a shipper's return address and contact details as nullable strings, each read and written
 * by Gson under the JSON key of the same name, and passable between Android components as a
 * Parcelable.
 */
package net.galtaro.model.cir

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReturnShipperModel(
    @SerializedName("addressLine") var addressLine: String? = null,
    @SerializedName("addressLine2") var addressLine2: String? = null,
    @SerializedName("addressLine3") var addressLine3: String? = null,
    @SerializedName("phone") var phone: String? = null,
    @SerializedName("countryCode") var countryCode: String? = null,
    @SerializedName("city") var city: String? = null,
    @SerializedName("state") var state: String? = null,
    @SerializedName("postCode") var postCode: String? = null,
    @SerializedName("name") var name: String? = null
): Parcelable
