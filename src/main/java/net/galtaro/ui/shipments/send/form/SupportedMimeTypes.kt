/*
 * Lists the accepted invoice MIME types as map keys with empty values; mimeString builds
 * "type/subtype" from a MediaType for looking up those keys.
 */
package net.galtaro.ui.shipments.send.form

import okhttp3.MediaType

val supportedMimeTypes = mapOf(
        "image/jpeg" to "",
        "image/png" to "",
        "image/gif" to "",
        "application/pdf" to "",
        "application/msword" to "", // .doc
        "application/vnd.openxmlformats-officedocument.wordprocessingml.document" to "" // .docx
)
fun MediaType.mimeString(): String = "$type/$subtype"
