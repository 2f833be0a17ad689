/*
 * Streams the content behind a URI as an OkHttp request body: each write opens a fresh input
 * stream through the content resolver and copies it into the sink.
 */
package net.galtaro.model

import android.content.Context
import android.net.Uri

import kotlin.io.copyTo

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

import okio.BufferedSink

class UriRequestBody(
    private val context: Context,
    private val uri: Uri
) : RequestBody() {

    override fun writeTo(sink: BufferedSink) {
        // If the resolver yields no stream, nothing is written and the body is empty.
        context.contentResolver.openInputStream(uri)?.use { it.copyTo(sink.outputStream()) }
    }

    override fun contentType(): MediaType? {
        // The media type comes from the resolver's MIME type and is null if that is missing or
        // unparsable.
        val mimeType = context.contentResolver.getType(uri)
        return mimeType?.toMediaTypeOrNull()
    }
}
