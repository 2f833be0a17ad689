/*
 * Treats an area as serviceable only when both origin and destination are.
 */
@file:JvmName("ValidateAreaResponseModelKt")

package net.galtaro.model

fun ValidateAreaResponseModel.isServiceable() =
    isDestinationServiceable && isOriginServiceable
