/*
 * Request body: collection guids plus an optional reason and comment, under matching JSON keys.
 */
package net.galtaro.model.cir

import com.google.gson.annotations.SerializedName

data class CancelReturnRequest(
    @SerializedName("collectionGuids") var collectionGuids: ArrayList<String?>,
    @SerializedName("reason") var reason: String?,
    @SerializedName("comment") var comment: String?
)
