/*
 * Turns AdditionalServicesResponseModel items into list rows. The adapter inflates one row binding
 * per view holder, and the holder fills that row's icon, title and subtitle from its item.
 */
package net.galtaro.ui.shipments.send.services

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import net.galtaro.databinding.RowAdditionalServiceDetailsBinding
import net.galtaro.model.AdditionalServicesResponseModel
import net.galtaro.view.recyclerview.BaseAdapter
import net.galtaro.view.recyclerview.BaseViewHolder

class ServicesDetailsAdapter :
    BaseAdapter<AdditionalServicesResponseModel>() {


    override fun onCreateItemViewHolder(
        parent: ViewGroup?,
        viewType: Int
    ): BaseViewHolder<AdditionalServicesResponseModel> {
        return ServiceDetailsViewHolder(
            RowAdditionalServiceDetailsBinding.inflate(
                LayoutInflater.from(parent?.context),
                parent,
                false,
            )
        )
    }

    class ServiceDetailsViewHolder(
        binding: ViewBinding
    ) : BaseViewHolder<AdditionalServicesResponseModel>(binding.root) {
        /**
         * This cast needs a RowAdditionalServiceDetailsBinding, which onCreateItemViewHolder
         * always passes in.
         */
        private val binding: RowAdditionalServiceDetailsBinding = binding as RowAdditionalServiceDetailsBinding

        override fun bind(item: AdditionalServicesResponseModel?) {
            // The icon is set only for a non-null item, so a recycled row that is bound to null
            // keeps its previous image.
            item?.let { binding.apply {
                icon.setImageResource(it.availableServiceResource)
            }}
            binding.apply {
                // The name goes into the subtitle and the description into the title. A null item
                // sets both texts to null.
                subtitle.text = item?.name
                title.text = item?.description
            }
        }

    }

}
