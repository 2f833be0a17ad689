/*
 * Collects a shipment destination (country, city, postcode, address lines) and a consignee
 * contact, either for a new shipment or to edit an existing address book entry. Pickers for
 * country, city, address and device contacts return through activity-result launchers, and each
 * result fills the form and the activity-scoped SendShipmentViewModel's destinationAddressValue.
 * Country has to be applied before city, because getUserCountry clears selectedCity and replaces
 * destinationAddressValue with a fresh AddressModel. Text watchers and picker results call
 * handleNextButton, which enables loadingButton from validateFields. On next, edit mode copies the
 * form into the AddressBookModel and saves it, while new-shipment mode verifies the destination
 * and advances the flow.
 */
package net.galtaro.ui.shipments.send.steps.address

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import net.galtaro.BaseFragment
import net.galtaro.MainApplication
import net.galtaro.R
import net.galtaro.analytics.AnalyticsHelper
import net.galtaro.client.livedata.ApiObserver
import net.galtaro.databinding.FragmentAddressBookFormBinding
import net.galtaro.helpers.CountryHelper
import net.galtaro.helpers.ViewHelper
import net.galtaro.helpers.highlightAsterisk
import net.galtaro.model.AddressBookModel
import net.galtaro.model.AddressModel
import net.galtaro.model.City
import net.galtaro.model.CountryModel
import net.galtaro.model.ErrorData
import net.galtaro.ui.dashboard.ui.ratecalculator.SelectCityActivity
import net.galtaro.ui.dashboard.ui.ratecalculator.SelectCountryActivity
import net.galtaro.ui.shipments.send.SendShipmentViewModel

class AddressBookFormFragment : BaseFragment() {

    private var _binding: FragmentAddressBookFormBinding? = null
    /**
     * Throws while _binding is null, so it may only be used from onCreateView onwards.
     */
    private val binding get() = _binding!!
    /**
     * Scoped to the host activity, so the other send steps share the same destinationAddressValue
     * and contact.
     */
    private val viewModel: SendShipmentViewModel by activityViewModels()

    /**
     * Both stay null until a pick or preset supplies them, and validateFields rejects the form
     * while either is null.
     */
    private var selectedCountry: CountryModel? = null
    private var selectedCity: City? = null
    /**
     * A non-null value switches onNextClicked into edit mode, which saves the entry instead of
     * verifying a shipment destination.
     */
    private var editAddressBook: AddressBookModel? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAddressBookFormBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        AnalyticsHelper.logFragmentScreenView(this, "screen_send_shipment_to")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Listeners are set up before any preset runs. Rate-calculator values are applied first,
        // so an edited entry's country and city then override them.
        initListeners()
        setPreSelectedLocation()
        editAddressBook()
        styleMandatoryHeader()
    }

    /**
     * Does nothing when there are no arguments, when the model is null or when its address is
     * null. Contact fields are filled only when contact is non-null. A failed country lookup is
     * printed and the country stays as it was, but the city and text fields are still filled.
     */
    private fun editAddressBook() {
        if (arguments != null) {
            editAddressBook = requireArguments().getSerializable("address_book_model") as AddressBookModel?
            if (editAddressBook != null) {
                if (editAddressBook!!.address != null) {
                    binding.layoutSix.visibility = View.GONE
                    try {
                        getUserCountry(
                            MainApplication.countryHelper?.findByIso2Code(
                                editAddressBook!!.address!!.countryCode
                            )
                        )
                    } catch (e: CountryHelper.CountryNotFoundException) {
                        e.printStackTrace()
                    }
                    // Runs after the country, because getUserCountry resets the city.
                    setSelectedCityZipCode(
                        City(
                            editAddressBook!!.address!!.city,
                            editAddressBook!!.address!!.postalCode
                        )
                    )
                    binding.inputEight.setText(editAddressBook!!.address!!.street)
                    binding.inputOne.setText(editAddressBook!!.address!!.description)
                    binding.inputTwo.setText(editAddressBook!!.address!!.buildingName)
                    binding.inputFive.setText(editAddressBook!!.address!!.floor)
                    binding.inputFour.setText(editAddressBook!!.address!!.flatNumber)
                    if (editAddressBook!!.contact != null) {
                        binding.inputSix.setText(editAddressBook!!.contact!!.fullName)
                        binding.inputThree.setText(editAddressBook!!.contact!!.email)
                        binding.inputSeven.setText(editAddressBook!!.contact!!.phoneNumber)
                    }
                }
            }
        }
    }

    /**
     * Registered in a property initializer, so it exists before the fragment starts, as the
     * Activity Result API requires. A cancelled result or a missing "select_country" extra leaves
     * the form unchanged. A chosen country clears the city.
     */
    private val countryPickerResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data1 = result.data
                if (data1 != null) {
                    if (data1.hasExtra("select_country")) {
                        val country = data1.getSerializableExtra("select_country") as CountryModel?
                        getUserCountry(country)
                    }
                }
            }
        }

    /**
     * A result without the exact "selected city zip code" extra is ignored. A null City still
     * reaches setSelectedCityZipCode and clears the city.
     */
    private val cityPickerResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data1 = result.data
                if (data1 != null) {
                    if (data1.hasExtra("selected city zip code")) {
                        val selectedCity = data1.getSerializableExtra("selected city zip code") as City?
                        setSelectedCityZipCode(selectedCity)
                    }
                }
            }
        }

    /**
     * A result carries either a full AddressModel under "selectedAddress" or a plain string under
     * "use_address_anyway", and the plain string only fills the street field. For a full address,
     * the country and city are applied first. The picked model is then stored as
     * destinationAddressValue, replacing the one getUserCountry built, so the picked address's own
     * fields win.
     */
    private val addressPickerResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data1 = result.data
                if (data1 != null) {
                    if (data1.hasExtra("selectedAddress")) {
                        val selectedAddress = data1.getSerializableExtra("selectedAddress") as AddressModel?
                        if (selectedAddress != null) {
                            binding.inputEight.setText(selectedAddress.street)
                            binding.inputEight.error = null
                            // The street field has no text watcher of its own, so validation is
                            // run by hand after filling it.
                            handleNextButton()
                            binding.inputOne.setText(selectedAddress.description)
                            try {
                                getUserCountry(
                                    MainApplication.countryHelper?.findByIso2Code(
                                        selectedAddress.countryCode
                                    )
                                )
                            } catch (e: CountryHelper.CountryNotFoundException) {
                                e.printStackTrace()
                            }
                            setSelectedCityZipCode(
                                City(
                                    selectedAddress.city,
                                    selectedAddress.postalCode
                                )
                            )
                            viewModel.destinationAddressValue = selectedAddress
                        }
                    } else {
                        if (data1.hasExtra("use_address_anyway")) {
                            val address = data1.getStringExtra("use_address_anyway")
                            binding.inputEight.setText(address)
                            binding.inputEight.error = null
                            handleNextButton()
                        }
                    }
                }
            }
        }

    /**
     * PickContact hands back null when the user cancels. Otherwise the contact's _ID is read from
     * the first row, and its phone rows are then queried by CONTACT_ID to fill the name and number
     * fields.
     */
    @SuppressLint()
    private val contactIntentResult =
        registerForActivityResult<Void?, Uri?>(ActivityResultContracts.PickContact()) { contactUri: Uri? ->
            if (contactUri != null) {
                val resolver = requireActivity().contentResolver
                val cursor = resolver.query(contactUri, null, null, null, null)
                if (cursor != null && !cursor.isClosed) {
                    if (cursor.moveToFirst()) {
                        @SuppressLint("Range") val contactId =
                            cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID))
                        val cursorIdReference =
                            resolver.query(
                                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                null,
                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                                arrayOf(contactId.orEmpty()), null
                            )
                        val cursorEmailReference =
                            resolver.query(
                                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                null,
                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                                arrayOf(contactId.orEmpty()), null
                            )
                        if (cursorEmailReference != null && !cursorEmailReference.isClosed) {
                            while (cursorEmailReference.moveToNext()) {
                            }
                            cursorEmailReference.close()
                        }
                        // Each phone row overwrites the name and number, so for a contact with
                        // several numbers the last row's values remain. Errors are cleared and
                        // validation runs on each row.
                        if (cursorIdReference != null && !cursorIdReference.isClosed) {
                            while (cursorIdReference.moveToNext()) {
                                @SuppressLint("Range") val number =
                                    cursorIdReference.getString(
                                        cursorIdReference.getColumnIndex(
                                            ContactsContract.CommonDataKinds.Phone.NUMBER
                                        )
                                    )
                                @SuppressLint("Range") val name =
                                    cursorIdReference.getString(
                                        cursorIdReference.getColumnIndex(
                                            ContactsContract.Contacts.DISPLAY_NAME
                                        )
                                    )
                                binding.inputSix.setText(name)
                                binding.inputSix.error = null
                                binding.inputSeven.setText(number)
                                binding.inputSeven.error = null
                                handleNextButton()
                            }
                            // The cursors are closed here after reading, and the outer cursor is
                            // closed below.
                            cursorIdReference.close()
                        }
                    }
                    cursor.close()
                }
            }
        }

    /**
     * A denied permission does nothing, and the contact picker opens only when it is granted.
     */
    private val requestContactPermission: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGrant: Boolean ->
            if (isGrant) {
                contactIntentResult.launch(null)
            }
        }

    /**
     * layoutTwo is shown even for a null country, which otherwise changes nothing. A non-null
     * country toggles layoutSeven by isPostCodeRequired, shows the name and flag, and resets the
     * city. Callers that also have a city must apply it afterwards.
     */
    private fun getUserCountry(country: CountryModel?) {
        binding.layoutTwo.visibility = View.VISIBLE

        // update user country
        if (country != null) {
            selectedCountry = country

            if (!selectedCountry!!.isPostCodeRequired) {
                binding.layoutSeven.visibility = View.GONE
            } else {
                binding.layoutSeven.visibility = View.VISIBLE
            }

            binding.textThree.text = country.country
            binding.textThree.error = null
            binding.imageTwo.setImageResource(country.flagResource)

            selectedCity = null
            // Any earlier street, city or postcode in the shared model is dropped here, and only
            // the ISO2 code is kept. onNextClicked copies the remaining text fields back in later.
            viewModel.destinationAddressValue = AddressModel(selectedCountry?.iso2LetterCode)

            // city
            binding.textOne.text = ""
        }
    }

    private fun initListeners() {
        // country picker
        binding.cardThree.setOnClickListener {
            // Passes the current selectedCountry, which may still be null.
            countryPickerResult.launch(
                SelectCountryActivity.newIntent(
                    this.requireContext(),
                    selectedCountry
                )
            )
        }

        // city picker
        binding.cardTwo.setOnClickListener {
            // Also receives selectedCountry, which is null when no country has been chosen yet.
            cityPickerResult.launch(
                SelectCityActivity.newIntent(
                    this.requireContext(),
                    selectedCountry
                )
            )
        }


        // contact picker
        binding.imageOne.setOnClickListener {
            // Without READ_CONTACTS, the permission is requested first and its callback opens the
            // picker. Otherwise the picker opens directly.
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.READ_CONTACTS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                requestContactPermission.launch(Manifest.permission.READ_CONTACTS)
            } else {
                contactIntentResult.launch(null)
            }
        }

        // on next clicked
        binding.loadingButton.setOnClickListener { onNextClicked() }


        // show more
        binding.button.setOnClickListener {
            // Toggles layoutFive and swaps the button label between add_more and show_less.
            if (binding.layoutFive.visibility == View.VISIBLE) {
                binding.layoutFive.visibility = View.GONE
                binding.button.text = getString(R.string.add_more)
            } else {
                binding.layoutFive.visibility = View.VISIBLE
                binding.button.text = getString(R.string.show_less)
                // The scroll is posted so it runs after the layout includes the section that was
                // just shown.
                binding.scrollView.post {
                    binding.scrollView.fullScroll(130)
                }
            }
        }

        // Revalidates on every keystroke in inputOne, inputSix and inputSeven. inputNine has its
        // own watcher added in setSelectedCityZipCode. inputEight and inputThree have no watcher,
        // so they are checked only when another path calls validateFields.
        val watcher: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                handleNextButton()
            }

            override fun afterTextChanged(s: Editable) {
            }
        }
        binding.inputOne.addTextChangedListener(watcher)
        binding.inputSix.addTextChangedListener(watcher)
        binding.inputSeven.addTextChangedListener(watcher)
    }

    /**
     * Errors are cleared up front. validateFields only returns a flag and sets no errors, so
     * nothing is done when it fails.
     */
    private fun onNextClicked() {
        binding.textThree.error = null
        binding.textOne.error = null
        binding.inputNine.error = null
        binding.inputEight.error = null
        binding.inputSeven.error = null
        binding.inputSix.error = null

        if (this.validateFields()) {
            if (editAddressBook != null) {
                // The view model's contact is updated in edit mode as well, taking phone from
                // inputSeven, email from inputThree and name from inputSix.
                viewModel.setContact(
                    binding.inputSeven.text.toString(),
                    binding.inputThree.text.toString(),
                    binding.inputSix.text.toString()
                )
                // Contact and address are written only where the model already has them, so a
                // model without a contact is saved without the form's contact values.
                if (editAddressBook!!.contact != null) {
                    editAddressBook!!.contact!!.email =
                        binding.inputThree.text.toString()
                    editAddressBook!!.contact!!.fullName =
                        binding.inputSix.text.toString()
                    editAddressBook!!.contact!!.phoneNumber =
                        binding.inputSeven.text.toString()
                }
                if (editAddressBook!!.address != null) {
                    editAddressBook!!.address!!.street =
                        binding.inputEight.text.toString()
                    editAddressBook!!.address!!.description =
                        binding.inputOne.text.toString()
                    editAddressBook!!.address!!.buildingName =
                        binding.inputTwo.text.toString()
                    editAddressBook!!.address!!.flatNumber =
                        binding.inputFour.text.toString()
                    editAddressBook!!.address!!.floor =
                        binding.inputFive.text.toString()
                }
                binding.loadingButton.startLoading()
                // Observed with viewLifecycleOwner. An error shows a dialog and stops the loading
                // state so the user can retry. Success returns RESULT_OK and finishes the host
                // activity.
                viewModel.createAddressBookPickup(editAddressBook)
                    .observe(viewLifecycleOwner, ApiObserver(object :
                        ApiObserver.ChangeListener<AddressBookModel> {
                        override fun onError(errorData: ErrorData) {
                            ViewHelper.showErrorDialog(requireContext(), errorData)
                            binding.loadingButton.stopLoading()
                        }

                        override fun onSuccess(data: AddressBookModel) {
                            binding.loadingButton.stopLoading()
                            requireActivity().setResult(Activity.RESULT_OK)
                            requireActivity().finish()
                        }
                    }))
            } else {
                // Passes the text of inputSeven. If the returned rate is null or not serviceable,
                // an error dialog is shown with rate?.errorData, which is null when rate is null.
                viewModel.verifyDestinationArea(binding.inputSeven.text.toString())
                    .observe(requireActivity()) { rate ->
                        if (rate != null && rate.isServiceable) {
                            viewModel.setContact(
                                binding.inputSeven.text.toString(),
                                binding.inputThree.text.toString(),
                                binding.inputSix.text.toString()
                            )
                            // Safe calls skip these writes when destinationAddressValue is null,
                            // for instance when no country was ever applied.
                            viewModel.destinationAddressValue?.street =
                                binding.inputEight.text.toString()
                            viewModel.destinationAddressValue?.description =
                                binding.inputOne.text.toString()
                            viewModel.destinationAddressValue?.buildingName =
                                binding.inputTwo.text.toString()
                            viewModel.destinationAddressValue?.flatNumber =
                                binding.inputFour.text.toString()
                            viewModel.destinationAddressValue?.floor =
                                binding.inputFive.text.toString()
                            viewModel.setSaveConsigneeInAddressBookValue(
                                binding.checkBox.isChecked)
                            // Moves the shared send flow on with the value 2, after the contact,
                            // address fields and checkbox choice are stored.
                            viewModel.postItemCount(2)
                        } else {
                            ViewHelper.showErrorDialog(
                                requireContext(),
                                rate?.errorData
                            )
                        }
                    }
            }
        }
    }

    /**
     * The button's enabled state always equals the latest validateFields result.
     */
    private fun handleNextButton() {
        val isValid = validateFields()
        binding.loadingButton.isEnabled = isValid
    }

    /**
     * Takes the destination country and city from the rate calculator request. A null request
     * leaves the form empty. A failed country lookup is printed and skipped.
     */
    private fun setPreSelectedLocation() {
        val rateRequest = viewModel.getRateCalculatorRequestModel()
        if (rateRequest != null) {
            try {
                getUserCountry(
                    MainApplication.countryHelper
                        ?.findByIso2Code(rateRequest.destinationCountryCode)
                )
            } catch (e: CountryHelper.CountryNotFoundException) {
                e.printStackTrace()
            }
            // The city is applied after the country because getUserCountry clears the city. An
            // empty or missing destinationCity leaves the city unset.
            if (!rateRequest.destinationCity.isNullOrEmpty()) {
                setSelectedCityZipCode(
                    City(
                        rateRequest.destinationCity,
                        rateRequest.destinationPostCode
                    )
                )
            }
        }
    }

    /**
     * Stores the city (null clears it), shows loadingButton and fills the city label and postcode
     * field. It also writes postcode and city into the shared model. For example, City("Riverton",
     * "1000") shows "Riverton" and sets inputNine and destinationAddressValue.postalCode to
     * "1000".
     */
    private fun setSelectedCityZipCode(city: City?) {
        selectedCity = city
        binding.loadingButton.visibility = View.VISIBLE


        // Each change writes the typed postcode into selectedCity and destinationAddressValue.
        // Clearing a postcode that the country requires skips resetting the error and
        // revalidating.
        binding.inputNine.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Empty text counts as acceptable only when no country is set or the country does
                // not require a postcode.
                if (s.toString().isEmpty()) {
                    if (selectedCountry == null || !selectedCountry!!.isPostCodeRequired) {
                        binding.inputNine.error = null
                        binding.loadingButton.visibility = View.VISIBLE
                        handleNextButton()
                    }
                } else {
                    binding.inputNine.error = null
                    binding.loadingButton.visibility = View.VISIBLE
                    handleNextButton()
                }
                selectedCity?.postCode = s.toString()

                viewModel.destinationAddressValue?.postalCode = s.toString()
            }

            override fun afterTextChanged(s: Editable) {}
        })

        binding.textOne.text = city?.city
        binding.textOne.error = null

        // This setText fires the watcher above, which already copies the text. The assignments
        // below then write the city's raw values, including null.
        binding.inputNine.setText(city?.postCode)
        binding.inputNine.error = null
        handleNextButton()

        viewModel.destinationAddressValue?.postalCode = city?.postCode
        viewModel.destinationAddressValue?.city = city?.city
    }

    private fun styleMandatoryHeader() {
        // Applies highlightAsterisk to six header labels, once each time the view is created.
        binding.textFour.highlightAsterisk()
        binding.textSeven.highlightAsterisk()
        binding.textEight.highlightAsterisk()
        binding.textFive.highlightAsterisk()
        binding.textSix.highlightAsterisk()
        binding.textNine.highlightAsterisk()
    }

    private fun validateFields(): Boolean {
        var valid = selectedCountry != null
        if (selectedCity == null) {
            valid = false
        }
        if (selectedCountry != null && selectedCountry!!.isPostCodeRequired) {
            if (TextUtils.isEmpty(binding.inputNine.text.toString())) {
                valid = false
            }
        }
        if (TextUtils.isEmpty(binding.inputEight.text.toString())) {
            valid = false
        }
        if (TextUtils.isEmpty(binding.inputSeven.text.toString())) {
            valid = false
        }
        if (TextUtils.isEmpty(binding.inputSix.text.toString())) {
            valid = false
        }

        if (!TextUtils.isEmpty(binding.inputThree.text.toString())) {
            // The emptiness check above uses the untrimmed text. A field holding only spaces
            // therefore counts as filled, trims to "", fails the pattern and invalidates the form.
            val target: CharSequence = binding.inputThree.text.toString().trim { it <= ' ' }
            val isValidEmail = Patterns.EMAIL_ADDRESS.matcher(target).matches()
            if (!isValidEmail) {
                valid = false
            }
        }
        return valid
    }

    companion object {
        /**
         * Sets no arguments, so editAddressBook stays null and the fragment runs in new-shipment
         * mode.
         */
        fun newInstance(): AddressBookFormFragment {
            return AddressBookFormFragment()
        }

        /**
         * Stores the model under the key that editAddressBook() reads. A null model yields
         * arguments without an entry, so the fragment behaves as a new form.
         */
        fun newEditInstance(model: AddressBookModel?): AddressBookFormFragment {
            val args = Bundle()
            args.putSerializable("address_book_model", model)
            val fragment = AddressBookFormFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
