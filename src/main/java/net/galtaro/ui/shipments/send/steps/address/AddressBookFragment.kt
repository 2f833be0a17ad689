/*
 * Shows the user's saved addresses as a searchable list for one step of the send-shipment flow,
 * and shares SendShipmentViewModel with the host activity. onViewCreated sets up the list, then
 * the search box, then the layoutOne click. Tapping a row copies its address and contact into the
 * view model and checks that the area is serviceable before moving on. Tapping the row's
 * secondIcon opens AddressMoreBottomDialog, whose callback either edits the entry in
 * EditAddressBookActivity (reloading the list when the result is RESULT_OK) or deletes it after
 * the user confirms. The view binding is valid only between onCreateView and onDestroyView.
 */
package net.galtaro.ui.shipments.send.steps.address

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager

import net.galtaro.BaseFragment
import net.galtaro.client.livedata.ApiObserver
import net.galtaro.helpers.ViewHelper
import net.galtaro.model.AddressBookModel
import net.galtaro.model.ErrorData
import net.galtaro.model.ServiceableAreaResponseModel
import net.galtaro.ui.shipments.send.SendShipmentViewModel
import net.galtaro.view.AddressMoreBottomDialog
import net.galtaro.view.GaltaroDialog

/**
 * Address Book Fragment for select.
 */
class AddressBookFragment : BaseFragment(), AddressMoreBottomDialog.OnDialogViewClickListener {
    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment does not hold on to
     * destroyed views.
     */
    private var _binding: net.galtaro.databinding.FragmentAddressBookBinding? = null

    /**
     * Throws if read outside the view lifecycle, for example from a callback that arrives after
     * onDestroyView.
     */
    private val binding
        get() = _binding!!


    /**
     * Kept so dialogViewClick can dismiss the options sheet that was opened for a row.
     */
    private var addressMoreBottomDialog: AddressMoreBottomDialog? = null

    /**
     * Scoped to the activity, so the chosen address and contact stay available to the other steps
     * hosted by the same activity.
     */
    internal val mViewModel: SendShipmentViewModel by activityViewModels()

    internal lateinit var addressBookAdapter: AddressBookAdapter

    /**
     * Registered as a field initializer, so it exists before the fragment starts, as the Activity
     * Result API requires. On RESULT_OK it fetches the list again and replaces the adapter items;
     * any other result code leaves the list as it is.
     */
    private val registerUpdateAddressBook =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                mViewModel
                    .fetchPickupTypes()
                    .observe(viewLifecycleOwner, ApiObserver(ApiObserver.ChangeListener<List<AddressBookModel?>> { data ->
                        addressBookAdapter.setItems(data) }))
            }
        }

    private fun initList() {
        binding.recyclerView.layoutManager =
            LinearLayoutManager(requireContext())
        // Must be assigned before initSearch's watcher or dialogViewClick reads this lateinit
        // adapter.
        addressBookAdapter = AddressBookAdapter()
        binding.recyclerView.adapter = addressBookAdapter
        mViewModel.fetchPickupTypes().observe(viewLifecycleOwner, ApiObserver(object :
            ApiObserver.ChangeListener<List<AddressBookModel?>> {
            override fun onSuccess(list: List<AddressBookModel?>?) {
                // A null success body leaves the list unchanged.
                list?.let {
                    addressBookAdapter.setItems(list)
                    addressBookAdapter.setAddresses(list as List<AddressBookModel>)
                }
            }

            // On failure layoutThree is shown, the same view the search shows when a filter
            // matches nothing.
            override fun onError(data: ErrorData?) {
                binding.layoutThree.visibility = View.VISIBLE
            }
        }))
        // A click on secondIcon opens the options sheet for that position; a click anywhere else
        // in the row selects the address.
        addressBookAdapter.setOnItemClickListener { v, item, position ->
            if (v.id == net.galtaro.R.id.secondIcon) {
                addressMoreBottomDialog = AddressMoreBottomDialog.newInstance(position, true)
                addressMoreBottomDialog?.show(childFragmentManager, "address_options")
                // The dialog reports back through dialogViewClick, passing the position it was
                // created with.
                addressMoreBottomDialog?.setOnDialogClickListener(this@AddressBookFragment)
            } else {
                mViewModel.destinationAddressValue = item?.address
                mViewModel.setContact(
                    item.contact?.phoneNumber,
                    item.contact?.email,
                    item.contact?.fullName
                )
                // An address picked from the book is flagged not to be saved into the address book
                // again.
                mViewModel.setSaveConsigneeInAddressBookValue(false)
                // The step advances only when the response is non-null and reports isServiceable.
                // A non-serviceable response shows its errorData in a dialog, and a null response
                // shows nothing.
                mViewModel.verifyDestinationArea(item.contact?.phoneNumber)
                    .observe(viewLifecycleOwner) { model: ServiceableAreaResponseModel? ->
                        if (model != null && model.isServiceable) {
                            mViewModel.postItemCount(2)
                        } else {
                            model?.let {
                                ViewHelper.showErrorDialog(
                                    requireContext(),
                                    it.errorData
                                )
                            }
                        }
                    }
            }
        }
    }

    /**
     * The sheet is dismissed first, then the model is looked up by the position the sheet was
     * opened with; a null view, or an id other than editTV or deleteTV, does nothing more.
     */
    override fun dialogViewClick(view: View?, position: Int) {
        addressMoreBottomDialog?.dismiss()
        val model = addressBookAdapter.getItem(position)
        if (view != null && view.id == net.galtaro.R.id.editTV) {
            // The outcome of the edit comes back to registerUpdateAddressBook, which reloads the
            // list.
            registerUpdateAddressBook.launch(
                EditAddressBookActivity.Companion.createIntent(
                    requireContext(),
                    model
                )
            )
        } else if (view != null && view.id == net.galtaro.R.id.deleteTV) {
            GaltaroDialog.showSimpleDialog(
                requireContext(),
                getString(net.galtaro.R.string.delete_address_template),
                getString(net.galtaro.R.string.are_you_sure_to_delete),
                object : GaltaroDialog.OKListener {
                    override fun onPositive() {
                        // If the entry has no guid, no request is sent and the confirmation just
                        // closes.
                        model?.guid?.let {
                            ViewHelper.showLoadingDialog(childFragmentManager)
                            // The loading dialog is dismissed on both success and error. Only
                            // success removes the row locally and shows a toast, so a failed
                            // request leaves the list unchanged.
                            mViewModel.fetchPickupByReference(it)
                                .observe(viewLifecycleOwner, ApiObserver(object : ApiObserver.ChangeListener<Void?> {
                                    override fun onSuccess(data: Void?) {
                                        ViewHelper.dismissLoadingDialog(childFragmentManager)
                                        addressBookAdapter.removeItem(model)
                                        Toast.makeText(
                                            requireContext(),
                                            net.galtaro.R.string.address_has_been_deleted,
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }

                                    override fun onError(data: ErrorData?) {
                                        ViewHelper.dismissLoadingDialog(childFragmentManager)
                                    }
                                }))
                        }
                    }

                    override fun onNegative() {
                        //Do Nothing
                    }
                })
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = net.galtaro.databinding.FragmentAddressBookBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initList must run before initSearch, because the search watcher uses the adapter that
        // initList creates.
        initList()
        initSearch()
        initListeners()
    }

    private fun initListeners() {
        // Tapping layoutOne completes the step without choosing an address from the list.
        binding.layoutOne.setOnClickListener {
            mViewModel.signalStepComplete()
        }
    }

    private fun initSearch() {
        binding.inputText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Each text change filters the adapter again; layoutThree becomes visible when the
            // filtered result is empty and is hidden otherwise.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val filteredList = addressBookAdapter.filter(s)
                if (filteredList.isEmpty()) {
                    binding.layoutThree.visibility =
                        View.VISIBLE
                } else {
                    binding.layoutThree.visibility =
                        View.GONE
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    companion object {
        @JvmStatic
        fun newInstance(): AddressBookFragment {
            return AddressBookFragment()
        }

        /**
         * Shows a fetched address book in the fragment's list (AddressListListener's success).
         */
        @JvmStatic
        fun updateAdapterList(fragment: AddressBookFragment, list: List<AddressBookModel?>?) {
            // Throws if called before initList has assigned the adapter.
            fragment.addressBookAdapter.setItems(list)
        }
    }
}
