// Stand-in for the Lorvoto OTA translation SDK's Transcriber (over-the-air text updates, outside code): maps a view's text attributes to the setters that show their translations.
package com.lorvoto.lorvoto_ota

import android.view.View

class Transcriber private constructor(
    val transcriptionManager: TranscriptionManager,
    val setters: Map<Int, (View, CharSequence) -> Unit>
) {

    /** Makes transcribers for the view classes it knows; null for the others. */
    interface Factory {
        fun createTranscriber(clazz: Class<*>, transcriptionManager: TranscriptionManager): Transcriber?
    }

    /** The block's argument: `mappings(attr) { view: V, text -> ... }` names the setter of one attribute. */
    class Mappings internal constructor() {
        internal val setters = LinkedHashMap<Int, (View, CharSequence) -> Unit>()

        @Suppress("UNCHECKED_CAST")
        operator fun <V : View> invoke(attr: Int, setter: (V, CharSequence) -> Unit) {
            setters[attr] = { view, text -> setter(view as V, text) }
        }
    }

    companion object {
        fun withMappings(transcriptionManager: TranscriptionManager, block: (Mappings) -> Unit): Transcriber {
            val mappings = Mappings()
            block(mappings)
            return Transcriber(transcriptionManager, mappings.setters)
        }
    }
}
