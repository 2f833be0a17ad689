/*
 * Shows the available additional services on a screen of their own. onCreate inflates the layout
 * and gets SendShipmentViewModel through the shared factory. It then attaches a vertical list
 * backed by ServicesDetailsAdapter and observes fetchAdditionalServices, passing each emitted list
 * to the adapter. The binding and view model must both be assigned in onCreate before anything
 * reads them.
 */
package net.galtaro.ui.shipments.send.services

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import net.galtaro.BaseAppCompatActivity
import net.galtaro.SendShipmentViewModelFactory
import net.galtaro.databinding.ActivityAvailableServicesDetailsBinding
import net.galtaro.model.AdditionalServicesResponseModel
import net.galtaro.ui.shipments.send.SendShipmentViewModel

class AvailableServicesDetailsActivity : BaseAppCompatActivity() {

    private lateinit var mViewModel: SendShipmentViewModel
    private lateinit var binding: ActivityAvailableServicesDetailsBinding
    /**
     * Created once with the activity, so the same instance is attached in onCreate and receives
     * every later list.
     */
    private val adapter: ServicesDetailsAdapter = ServicesDetailsAdapter()

    companion object {
        // The intent carries no extras, because the screen loads its data from the view model and
        // not from the caller.
        fun createIntent(context: Context) : Intent {
            return Intent(context, AvailableServicesDetailsActivity::class.java)
        }
    }

    private fun bindServices(
        services: List<AdditionalServicesResponseModel>?
    ) {
        // The list is passed through unchanged, including null, so BaseAdapter.setItems decides
        // what an absent list shows.
        adapter.setItems(services)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAvailableServicesDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mViewModel = ViewModelProvider(this, SendShipmentViewModelFactory.getInstances()).get(SendShipmentViewModel::class.java)
        binding.apply {
            recyclerView.layoutManager = LinearLayoutManager(this@AvailableServicesDetailsActivity)
            recyclerView.adapter = adapter
        }
        // Each emission replaces the adapter's whole item list rather than adding to it.
        mViewModel.fetchAdditionalServices().observe(this) { bindServices(it) }
    }

}
