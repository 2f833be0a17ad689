/*
 * Supplies a transcriber for RateCalculatorPreSetItems and its subclasses, routing one attribute
 * id to setPrimaryText and another to setSecondaryText. Each other class yields null.
 */
package net.galtaro.view

import com.lorvoto.lorvoto_ota.Transcriber
import com.lorvoto.lorvoto_ota.TranscriptionManager

class RateCalculatorPreSetItemsTranscriber() : Transcriber.Factory {
    override fun createTranscriber(
        clazz: Class<*>,
        transcriptionManager: TranscriptionManager
    ): Transcriber? {
        // isAssignableFrom lets subclasses of RateCalculatorPreSetItems share these same mappings.
        return if (RateCalculatorPreSetItems::class.java.isAssignableFrom(clazz)) {
            Transcriber.withMappings(transcriptionManager) { mappings ->
                // Lorvoto_OTA: here you define your attributes to transcribe
                mappings(2130969452) { v: RateCalculatorPreSetItems, text: CharSequence ->
                    v.setPrimaryText(
                        text
                    )
                }
                // The text is handed to setSecondaryText as a CharSequence, so any spans are kept.
                mappings(2130969494) { v: RateCalculatorPreSetItems, text: CharSequence ->
                    v.setSecondaryText(
                        text
                    )
                }
            }
        } else null
    }
}
