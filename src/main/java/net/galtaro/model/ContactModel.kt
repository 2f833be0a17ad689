/*
 * A contact's nullable phone number, email and full name, mapped by Gson to the same JSON keys.
 */
package net.galtaro.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ContactModel(
    @SerializedName("phoneNumber") var phoneNumber: String?,
    @SerializedName("email") var email: String?,
    @SerializedName("fullName") var fullName: String?,
) : Serializable
