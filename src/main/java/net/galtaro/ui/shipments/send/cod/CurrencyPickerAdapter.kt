/*
 * Binds CurrencyModel rows for the currency picker, marks the row that matches the preselected
 * currency, and reports taps through the listener inherited from BaseAdapter.
 */
package net.galtaro.ui.shipments.send.cod

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import net.galtaro.databinding.RowCurrencyCodeBinding
import net.galtaro.model.CurrencyModel
import net.galtaro.view.recyclerview.BaseAdapter
import net.galtaro.view.recyclerview.BaseViewHolder

class CurrencyPickerAdapter(var selectedCurrency: CurrencyModel?)
    : BaseAdapter<CurrencyModel>() {

    override fun onCreateItemViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<CurrencyModel> {
        val binding = RowCurrencyCodeBinding.inflate(LayoutInflater.from(parent?.context), parent, false)
        return CurrencyViewHolder(binding)
    }

    inner class CurrencyViewHolder(private val binding: RowCurrencyCodeBinding) : BaseViewHolder<CurrencyModel>(binding.root) {
        override fun bind(item: CurrencyModel?) {
            // A row reads name then alias, for example "Euro - EUR"; a null field prints as
            // "null".
            binding.code.text = String.format("%s - %s", item?.CurrencyName, item?.CurrencyAlias)
            // Rows are matched by CurrencyName, not by alias; when there is no selection, the flag
            // keeps the visibility it was inflated with.
            if (null != selectedCurrency) {
                if (selectedCurrency?.CurrencyName == item?.CurrencyName) binding.flag.visibility = View.VISIBLE
                else  binding.flag.visibility = View.INVISIBLE
            }
            binding.root.setOnClickListener {
                listener?.onItemClicked(it, item, absoluteAdapterPosition)
            }
        }

    }
}
