/*
 * Shows the rates returned by the rate calculator for a pickup, lets the user pick a product and
 * extra services, and starts either online or cash payment for it. onCreate reads the rate list
 * from the launching intent, fills the product carousel and the added-services list, and decides
 * which payment buttons to show from the view model's allowed options. The view model is the
 * shared state: item clicks write the selected product into it, and the services dialog, the PXP
 * check and both payment paths read it back. Edit buttons on the summary rows finish this screen
 * with a step index for the caller.
 */
package net.galtaro.ui.shipments.send

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import net.galtaro.BaseAppCompatActivity
import net.galtaro.R
import net.galtaro.SendShipmentViewModelFactory
import net.galtaro.analytics.AnalyticsHelper
import net.galtaro.client.Format
import net.galtaro.databinding.ActivitySendShipmentCalculateResultBinding
import net.galtaro.helpers.ChargesHelper
import net.galtaro.helpers.Constants
import net.galtaro.helpers.PaymentsHelper
import net.galtaro.helpers.ViewHelper
import net.galtaro.model.PickupPaymentOptions
import net.galtaro.model.ProductTypeResource
import net.galtaro.model.RateCalculatorResponse
import net.galtaro.ui.payment.portal.PaymentPortalActivity
import net.galtaro.ui.shipments.send.services.AvailableServicesBottomDialog
import net.galtaro.view.GaltaroDialog
import net.galtaro.view.adapter.AddedServicesAdapter
import net.galtaro.view.adapter.RateCalculatorProductAdapter

class SendShipmentCalculateResultActivity : BaseAppCompatActivity() {

    private var _binding: ActivitySendShipmentCalculateResultBinding? = null
    /**
     * Holds every product returned by the calculator until showRate replaces it with a one-element
     * list holding only the selected product.
     */
    private var rateResponses: ArrayList<RateCalculatorResponse>? = null
    private var addedServicesAdapter: AddedServicesAdapter? = null
    private var productAdapter: RateCalculatorProductAdapter? = null
    private var viewModel: SendShipmentViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivitySendShipmentCalculateResultBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The view model comes from the factory's getInstances, and setupViews reads addresses,
        // weight and pickup times from it. So it must be assigned before setupViews runs.
        viewModel = ViewModelProvider(this, SendShipmentViewModelFactory.getInstances()).get(SendShipmentViewModel::class.java)

        setupToolbar()
        setupViews()

        if (intent != null) {
            // The key must match the one written by createIntent. When the extra is absent the
            // screen cannot show any rate, so it throws instead of opening empty.
            if (intent.hasExtra("rate calculator response")) {
                rateResponses = intent.getSerializableExtra("rate calculator response") as ArrayList<RateCalculatorResponse>?
            } else
                throw IllegalArgumentException("RATE_CALCULATOR_RESPONSE missing object")
        }

        if (rateResponses != null) {
            setupRateList()
            // The first response's rate is shown as the headline amount until the user taps
            // another product.
            if (rateResponses!!.isNotEmpty()) {
                val rate = rateResponses!![0].rate

                binding.t4.text = ChargesHelper.formatAmount(rate.value.toDouble(), "")
                binding.t5.text = ChargesHelper.resolveCurrency(rate.currency)
            }
        }

        // This runs after setupRateList so that productAdapter already exists when
        // updateAddedServices calls showRate.
        setupAddedServices()
        updatePaymentOptions()
    }

    override fun onResume() {
        super.onResume()
        AnalyticsHelper.logActivityScreenView(this, "screen_send_shipment_rates")
    }

    /**
     * Displays available online and cash payment buttons according to the allowed payment options
     * for this pickup
     */
    private fun updatePaymentOptions() {
        val allowedPaymentOptions = viewModel?.getPickupInit()?.value
        // A null or empty option list leaves all payment buttons at their layout visibility.
        if (allowedPaymentOptions != null && allowedPaymentOptions.isNotEmpty()) {
            for (paymentOption in allowedPaymentOptions) {
                if (paymentOption == PickupPaymentOptions.ONLINE)
                    binding!!.finalizeBtn.visibility = View.VISIBLE
                if (paymentOption == PickupPaymentOptions.CASH)
                    binding!!.materialButton.visibility = View.VISIBLE
            }
            // If ONLINE was not allowed, finalizeBtn keeps its layout visibility. When that
            // visibility is invisible or gone, the cash button is hidden and the alternate button
            // is shown. Both buttons call onSkipClicked, so this case still pays by cash.
            if (binding!!.finalizeBtn.visibility == View.INVISIBLE || binding!!.finalizeBtn.visibility == View.GONE) {
                binding!!.materialButton.visibility = View.GONE
                binding!!.button.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Setup rate response list
     */
    private fun setupRateList() {
        // The progress bar is hidden only here, so it stays visible when the intent carries no
        // rate list.
        binding.contentLoadingProgressBar.hide()
        binding.recyclerView2.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        productAdapter = RateCalculatorProductAdapter()
        binding.recyclerView2.adapter = productAdapter
        binding.recyclerView2.isNestedScrollingEnabled = true
        // Tapping a product updates the headline amount and currency and stores the product as the
        // view model's selection. showRate and productTypeCustomerMessage read that selection
        // later.
        productAdapter?.setOnItemClickListener { view, item, position ->
            val rate = (item as RateCalculatorResponse).rate
            binding.t4.text = ChargesHelper.formatAmount(
                    rate.value.toDouble(), "")
            binding.t5.text = ChargesHelper.resolveCurrency(rate.currency)
            viewModel?.selectedProductValue = item
        }
        if (rateResponses != null) {
            if (rateResponses!!.size > 0) {
                // The currency of the last response is shown
                var currency = ""
                // The loop keeps overwriting, so the currency of the last response wins. With
                // responses in A then B, the country name is resolved from B.
                for (rateResponse in rateResponses!!) {
                    currency = rateResponse.rate.currency
                }
                // An empty currency leaves t2 with its layout text rather than formatting an empty
                // country name.
                if (!currency.isEmpty()) {
                    binding.t2.text = String.format(getString(R.string.pro_rates_in_format), ChargesHelper.getCountryName(currency))
                }
            }
        }
        productAdapter?.setItems(rateResponses)
        binding.recyclerView2.visibility = View.VISIBLE
    }

    /**
     * Setup the additional services
     */
    private fun setupAddedServices() {
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.isNestedScrollingEnabled = false
        addedServicesAdapter = AddedServicesAdapter()
        binding.recyclerView.adapter = addedServicesAdapter
        val services = viewModel?.getSelectedServices()
        // Services already chosen before this screen opened are drawn right away. When there are
        // none, the footer and table keep their layout visibility until the dialog reports a list.
        if (services != null && services.isNotEmpty()) {
            updateAddedServices(services)
        }
    }

    /**
     * Setup toolbar
     */
    private fun setupToolbar() {
        binding.toolbar.setTitle(R.string.send_shipment)
        binding.toolbar.resetHomeAsUpIndicator()
    }

    /**
     * Setup views
     */
    private fun setupViews() {
        binding.materialButton.setOnClickListener { onSkipClicked(it) }

        binding.button.setOnClickListener { onSkipClicked(it) }

        // Each summary row shows a formatted line built from view model values, for example city,
        // country code and postal code for the origin.
        binding.preset1.setSecondaryText(String.format("%s,%s %s", viewModel?.originAddressValue?.city, viewModel?.originAddressValue?.countryCode, viewModel?.originAddressValue?.postalCode))

        binding.preset2.setSecondaryText(String.format("%s,%s %s", viewModel?.destinationAddressValue?.city, viewModel?.destinationAddressValue?.countryCode, viewModel?.destinationAddressValue?.postalCode))

        binding.preset3.setSecondaryText(String.format("%s, %s %s", viewModel?.serviceProductType, viewModel?.getRateCalculatorRequestModel()?.getTotalWeight().toString(), viewModel?.getRateCalculatorRequestModel()?.getWeightUnit()))

        val date = viewModel?.pickupDateValue?.time
        val formattedDate = if (date != null) Format.dayFullMonth.format(date) else null
        binding.preset4.setSecondaryText(String.format("%s - %s - %s", formattedDate, viewModel?.getPickupReadyTimeValue(), viewModel?.pickupLatestTimeValue))

        binding.tableLayout.setOnClickListener {
            this.showAvailableServicesDialog(it)
        }

        binding.t1.setOnClickListener{
            this.showAvailableServicesDialog(it)
        }

        binding.finalizeBtn.setOnClickListener { onPayClicked(it) }

        // Each edit action returns RESULT_OK with the wizard step to reopen. Origin and pickup
        // time both map to step 0, destination to step 1 and package details to step 2.
        binding.preset1.setOnChangeClickListener {
            val resultIntent = Intent()
            resultIntent.putExtra("Step position", 0)
            setResult(Activity.RESULT_OK, resultIntent)
            finish()
        }

        binding.preset2.setOnChangeClickListener {
            val resultIntent = Intent()
            resultIntent.putExtra("Step position", 1)
            setResult(Activity.RESULT_OK, resultIntent)
            finish()
        }

        binding.preset3.setOnChangeClickListener {
            val resultIntent = Intent()
            resultIntent.putExtra("Step position", 2)
            setResult(Activity.RESULT_OK, resultIntent)
            finish()
        }

        binding.preset4.setOnChangeClickListener {
            val resultIntent = Intent()
            resultIntent.putExtra("Step position", 0)
            setResult(Activity.RESULT_OK, resultIntent)
            finish()
        }


    }

    /**
     * Show bottom dialog containing available services
     */
    private fun showAvailableServicesDialog(v: View) {
        val dialog = AvailableServicesBottomDialog.newInstance()
        dialog.show(supportFragmentManager, "available_services")

        // Every opening of the dialog registers an observer on the LiveData returned by
        // resetSelectedServicesData. Each emitted list redraws the added services and the rate.
        viewModel?.resetSelectedServicesData()?.observe(this) { services ->
            updateAddedServices(services)
        }
    }

    /**
     * Display the services that are selected to be added to the pickup request
     */
    private fun updateAddedServices(additionalServices: List<Any?>) {
        // A non-empty list swaps the empty-state table for the footer with a count. For example, 3
        // services pass "3" into the s_services_selected format.
        if (additionalServices.isNotEmpty()) {
            binding.footerLayout.visibility = View.VISIBLE
            binding.tableLayout.visibility = View.GONE

            val formattedText = String.format(getString(R.string.s_services_selected),additionalServices.size.toString())
            binding.t3.text = formattedText


        } else {
            binding.footerLayout.visibility = View.GONE
            binding.tableLayout.visibility = View.VISIBLE
        }
        addedServicesAdapter?.setItems(additionalServices)
        // The rate is re-read from the view model's selected product, so a changed service set
        // shows that product's current amount.
        showRate(viewModel?.selectedProductValue)
    }

    /**
     * Display the correct rate for the changed services
     */
    private fun showRate(rateResponse: RateCalculatorResponse?) {
        if (rateResponse != null) {
            // The carousel is narrowed to the selected product alone. A null selection leaves both
            // list and amount unchanged.
            rateResponses = arrayListOf(rateResponse)
            productAdapter?.setItems(rateResponses)
            binding.t4.text = ChargesHelper.formatAmount(rateResponse.rate.value.toDouble(), "")
            binding.t5.text = ChargesHelper.resolveCurrency(rateResponse.rate.currency)
        }
    }

    /**
     *  to check selected product type
     */
    private fun productTypeCustomerMessage(function: (Boolean) -> Unit) {
        val rateResponse = viewModel?.selectedProductValue
        // The product type is resolved from the selected product's code. Only PXP triggers a
        // confirmation, and every other type calls back with true at once.
        val productType = ProductTypeResource.fromProductTypeCode(rateResponse?.productType?.code)
        if (productType == ProductTypeResource.PXP) {
            GaltaroDialog.showIconDialog(this,
                    getString(R.string.dialog_confrim_pxp), getString(R.string.dialog_pxp_description),
                    getString(R.string.back), getString(R.string.btn_continue),
                    R.drawable.warning, object : GaltaroDialog.OKListener {
                // The dialog's positive action accepts and its negative action declines, so the
                // payment flow continues only on positive.
                override fun onPositive() {
                    function(true)
                }

                override fun onNegative() {
                    function(false)
                }
            })
        } else
                function(true)
    }

    /**
     *  Pay the pickup online function
     */
    private fun onPayClicked(v: View?) {
        productTypeCustomerMessage { isAccepted ->
            if (isAccepted) {
                // The pickup is validated and saved only when payment access is granted. Otherwise
                // nothing more happens here, and onActivityResult calls this method again once
                // request 45678 returns RESULT_OK.
                if (PaymentsHelper.checkPaymentAccessForResult(
                                this, PaymentsHelper.PaymentsEnum.PICKUPS_PAYMENT)) {
                    AnalyticsHelper.logEvent("send_online_pay")
                    ViewHelper.showLoadingDialog(supportFragmentManager)
                    // On success the loading dialog is closed and the payment portal opens with
                    // the validation response. This screen stays in the back stack.
                    viewModel?.validateAndSavePickup()?.observe(this) { validatePickupResponse ->
                        ViewHelper.dismissLoadingDialog(supportFragmentManager)
                        startActivity(PaymentPortalActivity.createIntent(this, validatePickupResponse))
                    }
                    // An error message emitted by the availability LiveData closes the loading
                    // dialog and shows the message. This covers a failed save.
                    viewModel?.getPickupAvailability()?.observe(this) { errorMessage ->
                        ViewHelper.dismissLoadingDialog(supportFragmentManager)
                        ViewHelper.showErrorDialog(this, errorMessage)
                    }
                }
            }
        }
    }

    /**
     * Pay the pickup by cash function
     */
    private fun onSkipClicked(v: View?) {
        productTypeCustomerMessage { isAccepted ->
            if (isAccepted) {

                AnalyticsHelper.logEvent("send_later_pay")
                ViewHelper.showLoadingDialog(supportFragmentManager)
                // The emitted response is not used. Any emission means the pickup was created, so
                // the cash result screen opens and this screen finishes.
                viewModel?.createPickup()?.observe(this) { validatePickupResponse ->
                    ViewHelper.dismissLoadingDialog(supportFragmentManager)
                    startActivity(SendShipmentResultActivity.newIntent(this, Constants.PickupShipmentPaymentType.CASH))
                    finish()
                }
                // Failures on the cash path surface through the same availability error LiveData
                // used for online payment.
                viewModel?.getPickupAvailability()?.observe(this) { errorMessage ->
                    ViewHelper.dismissLoadingDialog(supportFragmentManager)
                    ViewHelper.showErrorDialog(this, errorMessage)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Retry the online payment once the requested screen returns OK
        if (resultCode == RESULT_OK && requestCode == 45678)
            onPayClicked(null)
    }

    /**
     * Valid only between the inflate in onCreate and any clearing of _binding. An access outside
     * that window throws NullPointerException.
     */
    private val binding: ActivitySendShipmentCalculateResultBinding
        get() = _binding!!

    companion object {

        @JvmStatic
        fun createIntent(context: Context, rate: ArrayList<RateCalculatorResponse>): Intent {
            val intent = Intent(context, SendShipmentCalculateResultActivity::class.java)
            intent.putExtra("rate calculator response", rate)
            return intent
        }
    }
}
