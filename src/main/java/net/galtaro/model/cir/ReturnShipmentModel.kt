/*
 * Holds one return shipment read from JSON by Gson under the keys given in SerializedName, and
 * passes between Android components as a Parcelable. Every property is mutable and defaulted, so a
 * partly filled record is valid; shipper and consignee start as empty ReturnShipperModel objects,
 * not null.
 */
package net.galtaro.model.cir

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes only primary-constructor properties to the Parcel. Because every parameter has
 * a default, Kotlin also emits a no-argument constructor.
 */
@Parcelize
data class ReturnShipmentModel(@SerializedName("guid") var guid: String? = null,
                               @SerializedName("reference") var reference: String? = null,
                               @SerializedName("pickupLocation") var pickupLocation: String? = null,
                               @SerializedName("pickupDate") var pickupDate: String? = null,
                               @SerializedName("readyTime") var readyTime: String? = null,
                               @SerializedName("lastPickupTime") var lastPickupTime: String? = null,
                               @SerializedName("highlightedStatus") var highlightedStatus: Int = 0,
                               @SerializedName("status") var status: Int = 0,
                               @SerializedName("routeCode") var routeCode: String? = null,
                               @SerializedName("cashAmount") var cashAmount: Double? = null,
                               @SerializedName("currency") var currency: String? = null,
                               @SerializedName("scheduled") var scheduled: Boolean? = null,
                               @SerializedName("shipper") var shipper: ReturnShipperModel? = ReturnShipperModel(),
                               @SerializedName("consignee") var consignee: ReturnShipperModel? = ReturnShipperModel()) : Parcelable {

    /**
     * Recomputed on each read from highlightedStatus, not from status, and not stored, so it is
     * never parcelled.
     */
    val returnStatus: ReturnStatus
        get() = ReturnStatus.getStatusById(highlightedStatus)
}
