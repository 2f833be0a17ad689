/*
 * Turns an array of BottomSheetAction into clickable rows, each showing the action's title with
 * its icon at the right end, and calls the given listener with the tapped action.
 */
package net.galtaro.ui.shipments.send.form

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import org.xms.R

class BottomSheetActionsAdapter(private val mActions: Array<BottomSheetAction>,
                                private val mListener: OnActionSelectedListener
)
    : RecyclerView.Adapter<BottomSheetActionsAdapter.ViewHolder>(){

    /**
     * This is separate from AttachmentActionBottomSheet's own listener interface of the same
     * shape; the sheet implements this one to receive taps.
     */
    fun interface OnActionSelectedListener {
        fun onActionSelected(action: BottomSheetAction)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val actionText: TextView = itemView.findViewById<TextView>(R.id.tvAction)!!
        fun bind(action: BottomSheetAction) {
            actionText.setText(action.title)
            // The arguments are left, top, right and bottom, so the icon sits after the text.
            actionText.setCompoundDrawablesWithIntrinsicBounds(
                null, null,
                ContextCompat.getDrawable(itemView.context, action.iconRes),
                null)
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.bottom_sheet_item_action, parent, false)
        return ViewHolder(itemView)
    }
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val action = mActions[position]
        holder.bind(action)
        // Set on every bind, so a recycled holder reports the action now at its position.
        holder.itemView.setOnClickListener {  mListener.onActionSelected(action) }
    }

    override fun getItemCount(): Int = mActions.size

}
