/*
 * A checkable card row for a cancel or return reason. Construction first inflates the row binding
 * into the card, then reads the reasonLabel and reasonIcon attributes into the label and arrow
 * views. The overridden checked-change setter wraps the caller's listener. Each change then also
 * swaps the icon between checked and unchecked drawables and recolors the card stroke.
 */
package net.galtaro.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import com.google.android.material.card.MaterialCardView
import net.galtaro.R
import net.galtaro.databinding.RowCancelReasonReturnBinding

internal class CancelReasonView(context: Context?, attrs: AttributeSet?) : MaterialCardView(context, attrs) {
    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this inflation
     * happens before applyAttributes touches binding; moving the init block above this field would
     * read an uninitialized binding.
     */
    private var binding: RowCancelReasonReturnBinding = RowCancelReasonReturnBinding.inflate(
        LayoutInflater.from(context),
        this, true
    )

    init {
        applyAttributes(context, attrs)
    }

    private fun applyAttributes(context: Context?, attrs: AttributeSet?) {
        val typedArray = context?.theme?.obtainStyledAttributes(
            attrs,
            R.styleable.CancelReasonView, 0, 0
        )
        // With a null context both values are null and the views are cleared.
        val label = typedArray?.getText(R.styleable.CancelReasonView_reasonLabel)
        val icon = typedArray?.getDrawable(R.styleable.CancelReasonView_reasonIcon)
        binding.label.text = label
        binding.arrow.setImageDrawable(icon)
        // The styled-attribute array is recycled only after both values have been read from it.
        typedArray?.recycle()
    }

    /**
     * The wrapper is installed even when listener is null, so the icon and stroke still follow the
     * checked state. These visuals are applied only inside this callback, after the caller's
     * listener has run.
     */
    override fun setOnCheckedChangeListener(listener: OnCheckedChangeListener?) {
        super.setOnCheckedChangeListener { materialCardView: MaterialCardView?, checked: Boolean ->
            listener?.onCheckedChanged(materialCardView, checked)
            binding.icon.setImageDrawable(
                if (materialCardView != null && materialCardView.context != null) ContextCompat.getDrawable(
                    materialCardView.context,
                    if (checked) R.drawable.ic_reason_checked else R.drawable.ic_reason_unchecked
                ) else null
            )
            // A checked card gets the accent stroke color and an unchecked card gets stroke_light.
            materialCardView?.setStrokeColor(
                ContextCompat.getColor(
                    materialCardView.context!!,
                    if (checked) R.color.accent else R.color.stroke_light
                )
            )
        }
    }
}
