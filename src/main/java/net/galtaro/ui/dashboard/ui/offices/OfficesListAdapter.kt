/*
 * Binds a list of MainOfficeModel items to rows inflated from RowOfficeBinding. Each row shows the
 * item's address, description and formatted distance, and passes row clicks to the listener
 * inherited from BaseAdapter.
 */
package net.galtaro.ui.dashboard.ui.offices

import android.view.LayoutInflater
import android.view.ViewGroup
import net.galtaro.R
import net.galtaro.databinding.RowOfficeBinding
import net.galtaro.helpers.DistanceHelper
import net.galtaro.model.MainOfficeModel
import net.galtaro.view.recyclerview.BaseAdapter
import net.galtaro.view.recyclerview.BaseViewHolder

class OfficesListAdapter : BaseAdapter<MainOfficeModel>() {

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): OfficeViewHolder {
        val binding = RowOfficeBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return OfficeViewHolder(binding)
    }
    inner class OfficeViewHolder(private val binding: RowOfficeBinding) : BaseViewHolder<MainOfficeModel>(binding.root){
        override fun bind(item: MainOfficeModel?) {
            // A null item leaves all three texts null, which empties the row.
            binding.nameText.text=item?.address
            binding.addressText.text=item?.description

            // The distance is formatted with the lbl_in_km label and shown in phoneText.
            binding.phoneText.text = item?.let { DistanceHelper.formatDistance(it.distance,itemView.context.getString(R.string.lbl_in_km)) }

            // The listener is checked when the row is clicked, not when it is bound, so a listener
            // set later still gets the click. The position passed is bindingAdapterPosition at
            // click time.
            itemView.setOnClickListener {
                if (listener != null) {
                    listener!!.onItemClicked(it, item, bindingAdapterPosition)
                }
            }
        }


    }
}
