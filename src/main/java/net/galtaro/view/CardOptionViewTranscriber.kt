/*
 * Supplies a text transcriber for OptionCardView and its subclasses, routing two numbered
 * attribute ids to the card's title and description setters. Any other class gets null.
 */
package net.galtaro.view

import com.lorvoto.lorvoto_ota.Transcriber
import com.lorvoto.lorvoto_ota.TranscriptionManager

class CardOptionViewTranscriber() : Transcriber.Factory {
    override fun createTranscriber(
        clazz: Class<*>,
        transcriptionManager: TranscriptionManager
    ): Transcriber? {
        // isAssignableFrom also matches subclasses of OptionCardView, not just the exact class.
        return if (OptionCardView::class.java.isAssignableFrom(clazz)) {
            Transcriber.withMappings(transcriptionManager) { mappings ->
                // Lorvoto_OTA: here you define your attributes to transcribe
                mappings(2130969697) { v: OptionCardView, text: CharSequence ->
                    v.setTitle(
                        text
                    )
                }
                // The incoming CharSequence is passed to setDescription unchanged.
                mappings(2130968915) { v: OptionCardView, text: CharSequence ->
                    v.setDescription(
                        text
                    )
                }
            }
        } else null
    }
}
