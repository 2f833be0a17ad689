/*
 * Runs a bottom sheet where the user moves additional shipment services between an available list
 * (recyclerview1) and a selected list (recyclerview2), then commits the choice to the
 * activity-scoped SendShipmentViewModel. Each move asks the view model for fresh rates for the
 * current selection and shows the matching rate in the header. Whenever the selection contains a
 * service with code "CODS", layout1 is shown so a cash-on-delivery amount and currency can be
 * entered. Confirming writes the selected services, the COD amount (or null) and the chosen rate
 * back to the view model, then dismisses the sheet.
 */
package net.galtaro.ui.shipments.send.services

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import net.galtaro.R
import net.galtaro.SendShipmentViewModelFactory
import net.galtaro.databinding.DialogBottomAvailableServicesBinding
import net.galtaro.helpers.ChargesHelper
import net.galtaro.model.AdditionalServicesResponseModel
import net.galtaro.model.ChargesAmount
import net.galtaro.model.CurrencyModel
import net.galtaro.model.RateCalculatorResponse
import net.galtaro.ui.shipments.send.SendShipmentViewModel
import net.galtaro.ui.shipments.send.cod.CurrencyPickerActivity
import net.galtaro.view.adapter.AdditionalServicesAddRemoveAdapter

class AvailableServicesBottomDialog : BottomSheetDialogFragment() {

    private lateinit var binding: DialogBottomAvailableServicesBinding
    private lateinit var mViewModel: SendShipmentViewModel
    private lateinit var addServiceAdapter: AdditionalServicesAddRemoveAdapter
    private lateinit var removeServiceAdapter: AdditionalServicesAddRemoveAdapter
    /**
     * Rate picked from the latest calculateTotalServices result. It stays null until the first
     * recalculation, and confirming then keeps the view model's existing selected product.
     */
    private var rateCalculatorResponse: RateCalculatorResponse? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), R.style.AppTheme_BottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The window is styled here, before the binding's views exist, so the sheet draws with a
        // transparent background and no title bar.
        dialog?.apply {
            window?.apply {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                requestFeature(Window.FEATURE_NO_TITLE)
            }
        }
        // Scoped to the activity, not the fragment, so the selection made here is read by the
        // other send-shipment screens after the sheet is dismissed.
        mViewModel = ViewModelProvider(requireActivity(), SendShipmentViewModelFactory.getInstances()).get(SendShipmentViewModel::class.java)
        binding = DialogBottomAvailableServicesBinding.inflate(
            LayoutInflater.from(requireContext()),
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initLists()
        // Fills the header from the product chosen earlier. title1 also gets that currency as the
        // default COD currency, and a saved COD amount below can overwrite it.
        if (mViewModel.selectedProductValue != null) {
            val rate = mViewModel.selectedProductValue!!.rate.value
            binding.title2.text = ChargesHelper.formatAmount(rate.toDouble(), "")
            binding.title3.text = ChargesHelper.resolveCurrency(mViewModel.selectedProductValue?.rate?.currency)
            binding.title1.text = ChargesHelper.resolveCurrency(mViewModel.selectedProductValue?.rate?.currency)
        }
        // getSelectedServices() is assumed non-null here. A non-empty saved selection enables
        // confirm at once, and a saved COD amount is restored into the input only if that
        // selection still contains "CODS".
        if (mViewModel.getSelectedServices()!!.isNotEmpty()) {
            binding.confirmButton.isEnabled = true
            val hasCod = checkCod(mViewModel.getSelectedServices()!!)
            if (hasCod) {
                mViewModel.additionalChargesValue?.let {
                    binding.title1.text = it.currencyCode
                    binding.searchInput.setText(it.value.toString())
                }
            }
        }

        initCurrencyPicker()
    }

    private fun initCurrencyPicker() {
        binding.firstCard.setOnClickListener {
            val intent = CurrencyPickerActivity.createIntent(
                requireContext(),
                mViewModel.getPickupOptions(),
                binding.title1.text.toString()
            )
            // The picker receives the currently shown currency. Its result comes back in
            // onActivityResult under RESULT_CURRENCY_PICKER.
            startActivityForResult(intent, RESULT_CURRENCY_PICKER)
        }
    }

    private fun initLists() {
        binding.recyclerview1.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerview2.layoutManager = LinearLayoutManager(requireContext())

        addServiceAdapter = AdditionalServicesAddRemoveAdapter()
        addServiceAdapter.setShowAdd(true)
        binding.recyclerview1.adapter = addServiceAdapter

        removeServiceAdapter = AdditionalServicesAddRemoveAdapter()
        removeServiceAdapter.setShowAdd(false)
        binding.recyclerview2.adapter = removeServiceAdapter

        // Each emission rebuilds both lists. A fetched service equal to any selected one is marked
        // checked and left out of the add list. For example, fetched [A, B, C] with selected [B]
        // gives add list [A, C] and selected list [B].
        mViewModel.fetchAdditionalServices().observe(this) {
            val checkedList = mutableListOf<AdditionalServicesResponseModel>()
            // Mark services that are already selected so they are left out of the add list
            it!!.forEach { service ->
                service.isChecked = false
                mViewModel.getSelectedServices()!!.forEach { selectedService ->
                    if (service == selectedService) {
                        service.isChecked = true
                    }
                }
            }
            addServiceAdapter.setDataList(ArrayList(it.filter { item ->
                !item.isChecked
            }.toList()))
            removeServiceAdapter.setDataList(mViewModel.getSelectedServices())
            binding.progressBar.hide()
            binding.layout2.setOnClickListener {
                startActivity(
                        AvailableServicesDetailsActivity.createIntent(requireContext()))
            }
        }
        // The tapped item is added to the selected adapter. Rates are then requested for the new
        // selection, and checkCod shows or hides the COD field for it.
        addServiceAdapter.setOnClickListener { view, item, position ->
            removeServiceAdapter.addItemToList(item)
            calculateTotalServices()
            checkCod(removeServiceAdapter.getDataList())
        }
        // Mirror of the add path: the item goes back to the available adapter, and rates and COD
        // visibility are refreshed for what remains selected.
        removeServiceAdapter.setOnClickListener { view, item, position ->
            addServiceAdapter.addItemToList(item)
            calculateTotalServices()
            checkCod(removeServiceAdapter.getDataList())
        }

        binding.confirmButton.setOnClickListener {
            // COD is checked against the final selection, so a COD amount entered earlier is
            // cleared (set to null) if "CODS" was removed before confirming.
            val hasCod = checkCod(removeServiceAdapter.getDataList())
            if (hasCod) {
                // COD needs an amount, so an empty or non-numeric field blocks confirming and shows an error.
                if (binding.searchInput.text?.isEmpty() == true || binding.searchInput.text.toString().toDoubleOrNull() == null) {
                    binding.searchInput.error = getString(R.string.error_please_fill_field)
                    return@setOnClickListener
                }
                mViewModel.additionalChargesValue = ChargesAmount(
                    binding.searchInput.text.toString().toDouble(),
                    binding.title1.text.toString()
                )
            } else {
                mViewModel.additionalChargesValue = null
            }
            // A rate from a recalculation replaces the earlier product. Without one, the earlier
            // product stays as it was.
            mViewModel.selectedProductValue = rateCalculatorResponse ?: mViewModel.selectedProductValue
            mViewModel.setSelectedServices(removeServiceAdapter.getDataList())
            dismiss()
        }
    }

    private fun calculateTotalServices() {
        // The confirm button shows loading until the rate response arrives, and it is enabled once
        // the response comes in, even if that response is empty.
        binding.confirmButton.startLoading()
        mViewModel.calculateRatesForServices(removeServiceAdapter.getDataList()).observe(this) {
            binding.confirmButton.stopLoading()
            binding.confirmButton.isEnabled = true
            if (mViewModel.selectedProductValue != null) {
                // With a product already chosen, the response with the same productType is shown,
                // marked checked and stored. If several responses match, the last one wins. If
                // none match, the header and the stored rate are left unchanged.
                it.forEach { response ->
                    if (response.productType == mViewModel.selectedProductValue!!.productType) {
                        binding.title3.text = ChargesHelper.resolveCurrency(response.rate.currency)
                        binding.title2.text = ChargesHelper.formatAmount(response.rate.value.toDouble(), "")
                        response.isChecked = true
                        rateCalculatorResponse = response
                    }
                }
            } else {
                // With no product chosen, the first response is taken. For example, responses [X,
                // Y] make X the shown and stored rate. An empty response changes nothing.
                if (it.isNotEmpty()) {
                    binding.title3.text = ChargesHelper.resolveCurrency(it[0].rate.currency)
                    binding.title2.text = ChargesHelper.formatAmount(it[0].rate.value.toDouble(), "")
                    it[0].isChecked = true
                    rateCalculatorResponse = it[0]
                }


            }
        }
    }

    /**
     * Also changes the UI: it shows layout1 when any service has code "CODS" and hides it
     * otherwise, so an empty list returns false and hides the COD field.
     */
    fun checkCod(servicesList: List<AdditionalServicesResponseModel>): Boolean {
        val item = servicesList.firstOrNull {
            it.code == "CODS"
        }
        return if (item != null) {
            binding.layout1.visibility = View.VISIBLE
            true
        } else {
            binding.layout1.visibility = View.GONE
            false
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for the currency request is used. If the extra is missing,
        // currencyModel is null and title1 is set to null, which leaves it empty.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == RESULT_CURRENCY_PICKER) {
                val currencyModel: CurrencyModel? = data?.getParcelableExtra("arg_selected_currency")
                binding.title1.text = currencyModel?.CurrencyAlias
            }
        }
    }

    companion object {
        /**
         * Request code shared by initCurrencyPicker and onActivityResult to recognise the currency
         * picker's result.
         */
        const val RESULT_CURRENCY_PICKER = 5005
        fun newInstance() = AvailableServicesBottomDialog()
    }
}
