/*
 * Lists saved addresses and filters them by contact name. setAddresses stores the full list
 * without showing it. filter narrows that stored list and displays the result through setItems.
 * Each row shows the address, city and country, phone, name and a country flag. Both the row and
 * its second icon report clicks to the base adapter's listener.
 */
package net.galtaro.ui.shipments.send.steps.address

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import net.galtaro.MainApplication
import net.galtaro.databinding.RowAddressBookBinding
import net.galtaro.helpers.AddressHelper
import net.galtaro.model.AddressBookModel
import net.galtaro.model.CountryFlag
import net.galtaro.view.OnSingleClickListener
import net.galtaro.view.recyclerview.BaseAdapter
import net.galtaro.view.recyclerview.BaseViewHolder

class AddressBookAdapter : BaseAdapter<AddressBookModel>() {

    /**
     * Unfiltered source for filter, kept apart from the items that BaseAdapter is currently
     * displaying.
     */
    private var items: List<AddressBookModel> = ArrayList()

    /**
     * Case-insensitive substring match on the full name, so "an" matches both "Anna" and "Ryan".
     * Items with no contact or no name are always dropped, and an empty query keeps every item
     * that has a name. Returns the same list it shows.
     */
    fun filter(query: CharSequence?): List<AddressBookModel>  {
        val filteredList = ArrayList<AddressBookModel>()
        for (item in this.items) {
            // A null query matches nothing
            val contains = query != null && (item.contact?.fullName?.lowercase()?.contains(query.toString().lowercase()) ?: false)
            if (contains) filteredList.add(item)
        }
        setItems(filteredList)
        return filteredList
    }

    fun setAddresses(allAddresses: List<AddressBookModel>) {
        // This does not refresh the displayed rows; nothing appears until filter or setItems is
        // called.
        items = allAddresses
    }

    override fun onCreateItemViewHolder(
        parent: ViewGroup?, viewType: Int,
    ): BaseViewHolder<AddressBookModel> {
        return AddressBookViewHolder(
            RowAddressBookBinding.inflate(
                LayoutInflater.from(parent?.context),
                parent,
                false
            )
        )
    }

    inner class AddressBookViewHolder(binding: ViewBinding) :
        BaseViewHolder<AddressBookModel>(binding.root) {
        private val binding: RowAddressBookBinding =  binding as RowAddressBookBinding
        override fun bind(item: AddressBookModel?) {
            binding.thirdText.text = AddressHelper.formatAddress(item?.address)
            binding.secondText.text =
                String.format("%s,%s", item?.address?.city, item?.address?.country)
            binding.fourthText.text = item?.contact?.phoneNumber
            binding.firstText.text = item?.contact?.fullName
            // The flag loads only while MainApplication.instance is set; otherwise the icon keeps
            // whatever it showed before.
            MainApplication.instance?.let { context ->
                Glide.with(context)
                    .load(CountryFlag.fromCountryCode(item?.address?.countryCode).flag)
                    .centerCrop()
                    .into(binding.firstIcon)
            }

            // New listeners are made on every bind and capture that bind's item.
            // bindingAdapterPosition is read at click time, so it reflects the row's current
            // position.
            binding.secondIcon.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    listener?.onItemClicked(v, item, bindingAdapterPosition)
                }

            })
            // The whole row sends the same callback as the icon, and the two differ only in the
            // view passed.
            itemView.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(view: View?) {
                    listener?.onItemClicked(view, item, bindingAdapterPosition)
                }

            })


        }
    }
}
