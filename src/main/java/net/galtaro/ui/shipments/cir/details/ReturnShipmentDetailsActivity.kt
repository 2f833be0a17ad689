/*
 * Displays one return shipment received through its launch intent and lets the user collect, drop
 * off, cancel or reschedule it. onCreate must store the shipment in the ViewModel before
 * setupViews, because every view and click handler reads it from there. Two panes swap visibility:
 * sectionLayoutFourth shows the scheduled pickup details and sectionLayoutFirst shows the action
 * cards. Collect, drop-off and cancel each log an analytics event and open another activity with
 * the shipment, while reschedule and the back button only switch panes.
 */
package net.galtaro.ui.shipments.cir.details

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import net.galtaro.BaseAppCompatActivity
import net.galtaro.analytics.AnalyticsHelper
import net.galtaro.client.Format
import net.galtaro.databinding.ActivityReturnShipmentDetailsBinding
import net.galtaro.helpers.DateHelper
import net.galtaro.model.cir.ReturnShipmentModel
import net.galtaro.model.cir.ReturnStatus
import net.galtaro.ui.shipments.cir.details.actions.CancelReasonReturnActivity
import net.galtaro.ui.shipments.cir.details.actions.ReturnPickAddressActivity
import net.galtaro.ui.shipments.pickup.NewPickupLocationActivity

class ReturnShipmentDetailsActivity : BaseAppCompatActivity() {

    lateinit var binding: ActivityReturnShipmentDetailsBinding
    lateinit var viewModel: ReturnShipmentDetailsViewModel

    companion object {
        fun createIntent(context: Context, returnShipmentModel: ReturnShipmentModel): Intent {
            var intent = android.content.Intent(context, ReturnShipmentDetailsActivity::class.java)
            // The key must match the one loadShipmentFromIntent checks, and the model travels as a
            // Parcelable.
            intent.putExtra("return_shipment_object", returnShipmentModel)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityReturnShipmentDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The ViewModel is scoped to this activity, but the shipment is still read from the intent
        // again on every onCreate.
        viewModel = ViewModelProvider(this).get(ReturnShipmentDetailsViewModel::class.java)
        loadShipmentFromIntent()
        setupViews()
    }

    private fun loadShipmentFromIntent() {
        if (!getIntent().hasExtra("return_shipment_object")) {
            // A missing extra ends onCreate with an exception instead of showing an empty screen.
            throw Exception("Missing ReturnShipmentModel object")
        }
        viewModel.returnShipment = getIntent().getParcelableExtra("return_shipment_object")
    }

    private fun setupViews() {
        // Only a SCHEDULED return opens on the details pane and fills it. Any other status, or a
        // null shipment, goes straight to the action cards.
        if (viewModel.returnShipment?.returnStatus == ReturnStatus.SCHEDULED) {
            binding.sectionLayoutFourth.visibility = View.VISIBLE
            binding.sectionLayoutFirst.visibility = View.GONE
            populateShipmentDetails()
        } else {
            binding.sectionLayoutFirst.visibility = View.VISIBLE
            binding.sectionLayoutFourth.visibility = View.GONE
        }

        binding.shipmentView.setReturnShipment(viewModel.returnShipment)

        binding.optionCardThird.setOnClickListener { view -> onCollectClick(view) }
        binding.optionCardSecond.setOnClickListener { view -> onDropoffClick(view) }
        binding.optionCardFirst.setOnClickListener { view -> onCancelClick(view) }
        binding.loadingButton.setOnClickListener { view -> onRescheduleClick(view) }
    }

    private fun onCollectClick(view: android.view.View) {
        AnalyticsHelper.logEvent("return_select_come_for_collection")
        // Unlike the other handlers, this one needs a non-null shipment and throws at the !!
        // otherwise.
        startActivity(ReturnPickAddressActivity.createIntent(this, viewModel.returnShipment!!))
    }

    private fun onDropoffClick(view: android.view.View) {
        AnalyticsHelper.logEvent("return_select_dropoff")
        startActivity(
            NewPickupLocationActivity.createIntent(
                this,
                true,
                viewModel.returnShipment
            )
        )
    }

    private fun onCancelClick(view: android.view.View) {
        AnalyticsHelper.logEvent("return_select_cancel")
        startActivity(CancelReasonReturnActivity.createIntent(this, viewModel.returnShipment))
    }

    private fun onRescheduleClick(view: android.view.View) {
        // Rescheduling opens nothing. It reveals the action cards so the user chooses collection
        // or drop-off again, and a back press undoes it.
        binding.sectionLayoutFourth.visibility = View.GONE
        binding.sectionLayoutFirst.visibility = View.VISIBLE
        AnalyticsHelper.logEvent("return_select_reschedule")
    }

    private fun populateShipmentDetails() {
        binding.deliveryDate.setShipmentsCount(0)
        val calendar =
            DateHelper.parseCalendar(viewModel.returnShipment?.pickupDate, Format.isoDateTime)
        binding.deliveryDate.setDate(calendar.time)

        // String templates print null fields as "null". With times 09:00 and 17:00 the label reads
        // "09:00 - 17:00".
        val times =
            "${viewModel.returnShipment?.readyTime} - ${viewModel.returnShipment?.lastPickupTime}"
        binding.deliveryDate.setTime(times)

        binding.textViewFirst.text = viewModel.returnShipment?.shipper?.name
        // There is no space after the comma, e.g. "Lyon,France". An unmatched country code yields
        // a null country, which is printed as "null".
        binding.textViewSecond.text = String.format(
            "%s,%s",
            viewModel.returnShipment?.shipper?.city,
            viewModel.findCountryByCode(viewModel.returnShipment?.shipper?.countryCode)?.country)

        binding.textViewThird.text = viewModel.returnShipment?.shipper?.addressLine
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from an action screen logs the screen view again.
        AnalyticsHelper.logActivityScreenView(this, "screen_return_detail")
    }

    override fun onBackPressed() {
        // For a scheduled return with the action cards showing, back returns to the details pane;
        // otherwise it leaves the activity.
        if (viewModel.returnShipment?.returnStatus == ReturnStatus.SCHEDULED && binding.sectionLayoutFirst.visibility == View.VISIBLE) {
            binding.sectionLayoutFourth.visibility = View.VISIBLE
            binding.sectionLayoutFirst.visibility = View.GONE
        } else {
            super.onBackPressed()
        }
    }
}
