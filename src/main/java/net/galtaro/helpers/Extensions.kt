/*
 * Colors the first asterisk in a TextView's text with the error color, rebuilding the text as a
 * plain-string spannable; text without an asterisk is left untouched.
 */
package net.galtaro.helpers

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.widget.TextView

import androidx.core.content.ContextCompat

import net.galtaro.R

fun TextView.highlightAsterisk() {
    val spanStr = SpannableStringBuilder(text.toString())
    val indexStar = text.toString().indexOf("*")

    if (indexStar >= 0) {
        spanStr.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    context, R.color.error
                )
            ), indexStar, indexStar + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    } else {
        // Returning here skips reassigning text, so spans the text already has are kept.
        return
    }

    text = spanStr
}
