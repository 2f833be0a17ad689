package net.galtaro.model.attachment

import android.net.Uri
import okhttp3.MediaType

/**
 * A file picked for upload: its content uri, the name shown and sent as the multipart file name,
 * its size in bytes (0 when unknown) and its media type.
 */
data class PickedFileDescriptor(
    val uri: Uri,
    val displayName: String,
    val fileSize: Int,
    val mediaType: MediaType,
)
