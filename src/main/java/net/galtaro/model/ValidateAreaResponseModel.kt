/*
 * Result of an area check, with origin and destination serviceability flags defaulting to false.
 */
package net.galtaro.model

data class ValidateAreaResponseModel(
    val isOriginServiceable: Boolean = false,
    val isDestinationServiceable: Boolean = false,
    val message: String?,
    val errorData: ErrorData?
)
