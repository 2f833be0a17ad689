/*
 * Keeps an ordered chain of transcriber factories and returns the first transcriber one of them
 * can make for a view class, with caller-given factories ahead of the Lorvoto one. Passing `from`
 * resumes the search after that factory.
 */
package com.lorvoto.lorvoto_ota

import android.content.res.Resources
import android.view.View
import androidx.annotation.StringRes

class TranscriptionManager(
    private val resources: Resources,
    transcriberFactories: List<Transcriber.Factory>
) {
    // The built-in Lorvoto factory is always tried last
    private val factories = transcriberFactories + listOf(LorvotoTranscriberFactory())

    /**
     * Id 0 gives an empty string without a resource lookup.
     */
    fun getText(@StringRes id: Int) = if (id == 0) "" else resources.getText(id)

    fun <V: View> nextTranscriber(
        clazz: Class<V>,
        from: Transcriber.Factory? = null
    ): Transcriber? {
        val sequence = if (from == null) {
            factories.asSequence()
        } else {
            // Drops factories up to and including `from`. If `from` is not in the list, nothing is
            // left and the result is null.
            factories.asSequence()
                .dropWhile { it != from }
                .drop(1)
        }
        return sequence.mapNotNull { it.createTranscriber(clazz, this) }.firstOrNull()
    }

    fun updateText(@StringRes id: Int, updateText: (CharSequence) -> Unit) {
        updateText(getText(id))
    }
}
