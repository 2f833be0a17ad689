/*
 * Builds list rows for ReturnShipmentModel items. Each row is inflated without being attached to
 * its parent, and its model goes to the row's shipmentView.
 */
package net.galtaro.ui.shipments.cir.list

import android.view.LayoutInflater
import android.view.ViewGroup
import net.galtaro.databinding.RowReturnShipmentBinding
import net.galtaro.model.cir.ReturnShipmentModel
import net.galtaro.view.recyclerview.BaseAdapter
import net.galtaro.view.recyclerview.BaseViewHolder

class ReturnShipmentAdapter : BaseAdapter<ReturnShipmentModel>() {
    override fun onCreateItemViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<ReturnShipmentModel> = ReturnShipmentViewHolder(
        RowReturnShipmentBinding.inflate(LayoutInflater.from(parent?.context), parent, false)
    )

    inner class ReturnShipmentViewHolder(private var binding: RowReturnShipmentBinding) :
        BaseViewHolder<ReturnShipmentModel>(binding.root) {

        override fun bind(data: ReturnShipmentModel) {
            binding.shipmentView.setReturnShipment(data)
            // Clicks are dropped while no listener is set. The position is read when the click
            // happens, not when the row is bound.
            binding.root.setOnClickListener { listener?.onItemClicked(it, data, bindingAdapterPosition) }
        }
    }
}
