/*
 * Serializable record pairing an address and a contact under a nullable guid.
 */
package net.galtaro.model

import java.io.Serializable

data class AddressBookModel(
    val guid: String?,
    val address: AddressModel?,
    val contact: ContactModel?,
) : Serializable
