/*
 * Supplies a transcriber for LogoToolbar and its subclasses, mapping a single attribute id to
 * setTitle. Any other class gets null.
 */
package net.galtaro.view

import com.lorvoto.lorvoto_ota.Transcriber
import com.lorvoto.lorvoto_ota.TranscriptionManager

class LogoToolbarTranscriber() : Transcriber.Factory {
    override fun createTranscriber(
        clazz: Class<*>,
        transcriptionManager: TranscriptionManager
    ): Transcriber? {
        return if (LogoToolbar::class.java.isAssignableFrom(clazz)) {
            Transcriber.withMappings(transcriptionManager) { mappings ->
                // Lorvoto_OTA: here you define your attributes to transcribe
                mappings(2130969705) { v: LogoToolbar, text: CharSequence ->
                    v.setTitle(
                        text.toString()
                    )
                }
            }
        } else null
    }
}
