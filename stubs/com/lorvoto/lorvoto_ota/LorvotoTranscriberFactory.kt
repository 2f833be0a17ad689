// Stand-in for the Lorvoto OTA translation SDK's built-in factory (outside code): transcribes the text of plain TextViews.
package com.lorvoto.lorvoto_ota

import android.widget.TextView

class LorvotoTranscriberFactory : Transcriber.Factory {
    override fun createTranscriber(clazz: Class<*>, transcriptionManager: TranscriptionManager): Transcriber? =
        if (TextView::class.java.isAssignableFrom(clazz)) {
            Transcriber.withMappings(transcriptionManager) { mappings ->
                mappings(android.R.attr.text) { v: TextView, text: CharSequence -> v.text = text }
            }
        } else null
}
