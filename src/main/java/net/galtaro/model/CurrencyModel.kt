/*
 * Parcelable currency record with an alias and a name, both nullable and defaulting to null, which
 * Gson maps from the JSON keys CurrencyAlias and CurrencyName.
 */
package net.galtaro.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class CurrencyModel(
    @SerializedName("CurrencyAlias")
    var CurrencyAlias: String? = null,
    @SerializedName("CurrencyName")
    var CurrencyName: String? = null
) : Parcelable
