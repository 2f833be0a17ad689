/*
 * Shows a titled bottom sheet of BottomSheetAction rows and passes the chosen one to a caller's
 * listener. The companion show sets the title, listener and actions on a new instance before
 * showing it, because onCreateView reads them from fields that are not saved. The sheet takes its
 * adapter's callback itself, forwards it, then dismisses.
 */
package net.galtaro.ui.shipments.send.form

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import net.galtaro.view.DividerItemDecoration
import org.xms.R

class AttachmentActionBottomSheet : BottomSheetDialogFragment(),
    BottomSheetActionsAdapter.OnActionSelectedListener {

    private var title: String? = null
    private var actions: Array<BottomSheetAction>? = null
    private var listener: OnActionSelectedListener? = null

    /**
     * With no listener set, the tap is ignored and the sheet stays open.
     */
    override fun onActionSelected(action: BottomSheetAction) {
        listener?.let {
            it.onActionSelected(action)
            dismiss()
        }
    }
    fun interface OnActionSelectedListener {
        fun onActionSelected(action: BottomSheetAction)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Close a sheet recreated from saved state; its title, actions and listener are not restored
        if (savedInstanceState != null) {
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The behavior is looked up after show, from Material's internal design_bottom_sheet
        // container, and takes its peek height from bottom_sheet_peek_height; the !! throws if
        // that container is absent.
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            val sheetInternal: FrameLayout = bottomSheetDialog.findViewById(com.google.android.material.R.id.design_bottom_sheet)!!
            val bottomSheetBehavior = BottomSheetBehavior.from(sheetInternal)
            bottomSheetBehavior.peekHeight = resources.getDimensionPixelSize(R.dimen.bottom_sheet_peek_height)
        }
        return dialog
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val dialogView = inflater.inflate(R.layout.bottom_sheet_list, container, false)
        val titleText = dialogView.findViewById<TextView>(R.id.title)!!
        // A null title leaves the text view empty.
        titleText.text = title

        val actionsList = dialogView.findViewById<RecyclerView>(R.id.actions)!!
        actionsList.addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                R.drawable.divider
            )
        )
        actionsList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // Throws unless setActions ran before the view was created; the sheet itself is passed in
        // as the adapter's listener.
        actionsList.adapter = BottomSheetActionsAdapter(actions!!, this)
        return dialogView
    }

    fun setActions(actions: Array<BottomSheetAction>) {
        this.actions = actions
    }

    fun setListener(listener: OnActionSelectedListener) {
        this.listener = listener
    }

    fun setTitle(title: String) {
        this.title = title
    }

    companion object {
        /**
         * Each call adds a new sheet under the tag "action_sheet". The setters run before show, so
         * the fields are already set when onCreateView reads them.
         */
        fun show(title: String, actions: Array<BottomSheetAction>,
                 fragmentManager: FragmentManager,
                 listener: OnActionSelectedListener) {

            AttachmentActionBottomSheet().also {
                it.setTitle(title)
                it.setListener(listener)
                it.setActions(actions)
            }.apply {show(fragmentManager, "action_sheet") }
        }
    }

}
