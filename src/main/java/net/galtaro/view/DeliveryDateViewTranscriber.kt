/*
 * Supplies a text transcriber for DeliveryDateView and its subclasses, sending one attribute id to
 * setTimeTitle and another to setDateTitle. Every other class receives null.
 */
package net.galtaro.view

import com.lorvoto.lorvoto_ota.Transcriber
import com.lorvoto.lorvoto_ota.TranscriptionManager

class DeliveryDateViewTranscriber() : Transcriber.Factory {
    override fun createTranscriber(
        clazz: Class<*>,
        transcriptionManager: TranscriptionManager
    ): Transcriber? {
        return if (DeliveryDateView::class.java.isAssignableFrom(clazz)) {
            Transcriber.withMappings(transcriptionManager) { mappings ->
                // Lorvoto_OTA: here you define your attributes to transcribe
                mappings(2130968907) { v: DeliveryDateView, text: CharSequence ->
                    v.setTimeTitle(
                        text
                    )
                }
                // The text reaches setDateTitle as a CharSequence, with no conversion.
                mappings(2130968910) { v: DeliveryDateView, text: CharSequence ->
                    v.setDateTitle(
                        text
                    )
                }
            }
        } else null
    }
}
