/*
 * A RecyclerView decoration that reserves space for a drawable divider and paints it across the
 * list's padded width. getItemOffsets adds top space equal to the drawable's intrinsic height to
 * every item after the first. onDraw paints the divider just below each visible child, optionally
 * skipping the last one.
 */
package net.galtaro.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

class DividerItemDecoration(
    context: Context,
    dividerResId: Int,
    private val skipLast: Boolean = false
) : RecyclerView.ItemDecoration() {
    private val divider: Drawable = ContextCompat.getDrawable(context, dividerResId)!!

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // Position 0 gets no space, and neither does a view whose adapter position is -1 (no
        // position).
        if (parent.getChildAdapterPosition(view) < 1) {
            return
        }
        outRect.top = divider.intrinsicHeight
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView) {
        // Using the start and end padding as bounds keeps the divider inside the list's content
        // area.
        val left = parent.paddingStart
        val right = parent.width - parent.paddingEnd
        val childCount = parent.childCount
        // The count is of currently attached children. With 5 visible children and skipLast set,
        // indices 0 to 3 get 4 dividers. With 0 children the range 0 until -1 is empty.
        for (i in 0 until if (skipLast) childCount - 1 else childCount) {
            val child = parent.getChildAt(i)
            val layoutParams = child.layoutParams as RecyclerView.LayoutParams
            // Adding bottomMargin places the divider below the child's margin rather than
            // overlapping it.
            val top = child.bottom + layoutParams.bottomMargin
            val bottom = top + divider.intrinsicHeight
            divider.setBounds(left, top, right, bottom)
            divider.draw(canvas)
        }
    }

    companion object {
        private val ATTRS = intArrayOf(android.R.attr.listDivider)
    }
}
