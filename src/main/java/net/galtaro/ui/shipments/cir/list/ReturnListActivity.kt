/*
 * Shows return shipments in a list and opens the details screen for the tapped one. onCreate
 * inflates the binding, gets a ReturnShipmentViewModel and then calls setupList, which needs both.
 * setupList attaches the adapter, observes the view model's data and sets the row click handler. A
 * failed load shows an error dialog, and a successful load replaces the adapter's items. onResume
 * logs a screen view.
 */
package net.galtaro.ui.shipments.cir.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import net.galtaro.BaseAppCompatActivity
import net.galtaro.analytics.AnalyticsHelper
import net.galtaro.client.livedata.ApiObserver
import net.galtaro.databinding.ActivityReturnListBinding
import net.galtaro.helpers.ViewHelper
import net.galtaro.model.ErrorData
import net.galtaro.model.cir.ReturnShipmentModel
import net.galtaro.ui.shipments.cir.details.ReturnShipmentDetailsActivity

class ReturnListActivity : BaseAppCompatActivity() {
    private lateinit var viewModel: ReturnShipmentViewModel
    private lateinit var binding: ActivityReturnListBinding
    /**
     * Created with the activity, so it exists before setupList attaches it and registers the click
     * listener on it.
     */
    private var adapter = ReturnShipmentAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityReturnListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must run before setupList, which reads viewModel. Scoped to this activity, so the same
        // instance is returned until the activity finishes.
        viewModel = ViewModelProvider(this).get(ReturnShipmentViewModel::class.java)
        setupList()
    }

    private fun setupList() {
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.isNestedScrollingEnabled = false
        binding.recyclerView.adapter = adapter
        // Each call to returnShipments asks the repository again. Passing this as the lifecycle
        // owner stops updates once the activity is destroyed.
        viewModel.returnShipments().observe(this, ApiObserver(object : ApiObserver.ChangeListener<List<ReturnShipmentModel>> {
            override fun onError(data: ErrorData) {
                ViewHelper.showErrorDialog(this@ReturnListActivity, data)
            }

            override fun onSuccess(data: List<ReturnShipmentModel>) {
                adapter.setItems(data)
            }
        }))
        // The tapped row view is shared under the transition name shipmentView; the target screen
        // must use the same name for the shared-element animation to run.
        adapter.setOnItemClickListener { view, returnShipmentModel, _ ->
            val transitionOptions =
                ActivityOptionsCompat.makeSceneTransitionAnimation(
                    this, view, "shipmentView"
                )
            startActivity(
                ReturnShipmentDetailsActivity.createIntent(this, returnShipmentModel),
                transitionOptions.toBundle()
            )
        }
    }

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, ReturnListActivity::class.java)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including on return from the details screen, so one visit can log
        // several views.
        AnalyticsHelper.logActivityScreenView(this, "screen_return_list")
    }
}
