/*
 * Collects tax and invoice details for a shipment, can attach one invoice file from the camera or
 * the document picker, stores everything on the shared view model, then opens the calculate-result
 * screen. onCreate wires every input so that each text change, spinner pick, date pick and tax
 * toggle reruns validateForm, which enables the calculate button. An attachment goes from the
 * action sheet to the camera or picker, comes back through onActivityResult to
 * processAndAttachFile, and only becomes pickedFile if setPickedFile accepts its type and size. On
 * submit the form builds PickupAdditionalProperties, uploads any picked file before continuing,
 * and passes the result screen's step position back to its own caller.
 */
package net.galtaro.ui.shipments.send.form

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import java.io.File
import java.util.Calendar
import net.galtaro.BaseAppCompatActivity
import net.galtaro.R
import net.galtaro.SendShipmentViewModelFactory
import net.galtaro.client.Format
import net.galtaro.client.livedata.ApiObserver
import net.galtaro.databinding.ActivitySendShipmentFormBinding
import net.galtaro.helpers.highlightAsterisk
import net.galtaro.helpers.ViewHelper
import net.galtaro.model.ErrorData
import net.galtaro.model.UriRequestBody
import net.galtaro.model.attachment.PickedFileDescriptor
import net.galtaro.model.attachment.PickupAttachmentResponse
import net.galtaro.model.pickup.PickupAdditionalProperties
import net.galtaro.ui.shipments.send.SendShipmentCalculateResultActivity
import net.galtaro.ui.shipments.send.SendShipmentViewModel
import net.galtaro.ui.shipments.send.steps.SendShipmentWhatFragment
import net.galtaro.view.GaltaroDialog
import net.galtaro.view.adapter.SpinnerTextAdapter
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull

/**
 * Collects additional shipment details — an invoice document, tax payer ID, tax, invoice and
 * exporter type. Stores them as a [net.galtaro.model.pickup.PickupAdditionalProperties] on the
 * [SendShipmentViewModel]. Navigates to [SendShipmentCalculateResultActivity] on submit.
 */
class SendShipmentFormActivity : BaseAppCompatActivity() {

    companion object {
        /**
         * Checked by position, index 0 for read and index 1 for write, in checkStoragePermissions.
         */
        private val storagePermissions = arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        /**
         * Used for the permission request and matched again in onRequestPermissionsResult.
         */
        private const val requestCode = 3001

        /**
         * These two codes tell onActivityResult whether the camera or the document picker
         * answered.
         */
        private const val requestCodePhotoCapture = 4001
        private const val requestCodePickFile = 4002
        @JvmStatic
        fun newIntent(context: Context, rateResponse: ArrayList<*>?): Intent {
            val intent = Intent(context, SendShipmentFormActivity::class.java)
            intent.putExtra("rate calculator response", rateResponse)
            return intent
        }
    }

    lateinit var binding: ActivitySendShipmentFormBinding
    private var viewModel : SendShipmentViewModel? = null
    /**
     * Stays null until a date is picked, which keeps validateForm false; submit dereferences it
     * with !!.
     */
    private var invoiceDate: Calendar? = null
    private var rateCalculatorResponse: ArrayList<*>? = null
    /**
     * Assigned in onCreate before any camera launch, so launchCamera and the photo result can rely
     * on it.
     */
    private lateinit var photoUri: Uri
    /**
     * Stays null until a file passes setPickedFile; when null, submit skips the upload.
     */
    private var pickedFile: PickedFileDescriptor? = null
    /**
     * An empty string means nothing has been picked, matching the blank entry appended to each
     * spinner.
     */
    private var exporterType: String = ""
    private var idType: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySendShipmentFormBinding.inflate(layoutInflater)
        setContentView(binding.root)

        //To get a URI for the photo before launching the camera,
        photoUri =  FileProvider.getUriForFile(this, "net.galtaro.provider", createPhotoFile())
        val factory = SendShipmentViewModelFactory.getInstances()
        viewModel = ViewModelProvider(this, factory).get(SendShipmentViewModel::class.java)

        // The spinners run before the submit button and watchers are wired; setupExporterSpinner
        // runs again whenever the tax switch is turned on.
        styleLabels()
        readRateResponse()
        setupDatePicker()
        setupIdTypeSpinner()
        setupExporterSpinner()
        setupSubmitButton()
        setupTaxToggle()
        setupTextWatchers()
        setupAttachButton()
    }
    private fun showAttachmentActions() {
        val actions = arrayOf(
            BottomSheetAction(1, R.string.take_a_photo_of_invoice, R.drawable.ic_camera),
            BottomSheetAction(2, R.string.select_from_files, R.drawable.ic_attach_file)
        )
        // Action ids 1 and 2 from the array above select the camera and the file picker in the
        // listener below.
        AttachmentActionBottomSheet.show(getString(R.string.file_chooser_title_select_action), actions, supportFragmentManager, object : AttachmentActionBottomSheet.OnActionSelectedListener {
            override fun onActionSelected(action: BottomSheetAction) {
                when (action.id) {
                    1 -> launchCamera()
                    2 -> openDocumentPicker()
                }
            }
        })

    }
    /**
     * Grants read and write access on photoUri to every package that can handle the capture
     * intent, so the camera app can write the image there. EXTRA_OUTPUT makes the full image go to
     * that file, and the result returns under requestCodePhotoCapture.
     */
    private fun launchCamera() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

        val resInfoList = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
        val packageNames = ArrayList(resInfoList.map { it.activityInfo.packageName })
        for (packageName in packageNames) {
            grantUriPermission(packageName, photoUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
        startActivityForResult(intent, requestCodePhotoCapture)
    }

    /**
     * The name is fixed, so each new photo overwrites the last one in the cache directory.
     */
    private fun createPhotoFile(): File {
        cacheDir.mkdirs()
        return File(cacheDir, "document.jpg")
    }

    /**
     * Reads the display name and size from the content resolver. If the cursor is null or has no
     * row, nothing is attached and no dialog appears. A null MIME type is passed on, and
     * setPickedFile rejects it.
     */
    private fun processAndAttachFile(uri: Uri) {
        val cursor = contentResolver.query(uri, null, null, null, null, null)
        val type = contentResolver.getType(uri)?.toMediaTypeOrNull()
        cursor?.use {
            if (it.moveToFirst()) {
                val name = it.getString(it.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME))
                val sizeIndex = it.getColumnIndex(OpenableColumns.SIZE)
                // A missing size becomes 0, which always passes the 5 MB limit.
                val size = if (!it.isNull(sizeIndex)) it.getInt(sizeIndex) else 0
                setPickedFile(uri, name, size, type)
            }
        }
    }
    /**
     * All three fields share one watcher, so validateForm runs on every keystroke in any of them.
     */
    private fun setupTextWatchers() {
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) { validateForm() }
            override fun afterTextChanged(s: Editable) {}
        }

        binding.et6.addTextChangedListener(watcher)
        binding.et6.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus && idType == "GSTIN Number") {
                val value = binding.et6.text.toString()
                // Length is tested first, so the indexes up to 13 are reached only on 15-character
                // input. For example, "27AAAAA0000A1Z5" passes: it starts with two digits and has
                // 'Z' at index 13.
                val valid = value.length == 15 && value[0].isDigit() && value[1].isDigit() && value[13].uppercaseChar() == 'Z'
                binding.et6.error = if (!valid) getString(R.string.invalid_gstn_number) else null
            }
        }

        binding.et1.addTextChangedListener(watcher)
        binding.countryCode.addTextChangedListener(watcher)
    }
    /**
     * Checks the type, then the size, then the URI. The limit is 5 * 1024 * 1024 = 5,242,880
     * bytes. A rejected file leaves any earlier pickedFile in place.
     */
    private fun setPickedFile(uri: Uri?, displayName: String, fileSize: Int, mediaType: MediaType?) {
        if (mediaType == null || !supportedMimeTypes.containsKey(mediaType.mimeString())){
            GaltaroDialog.showInfoDialog(this, getString(R.string.unsupported_file_format), getString(R.string.cancel), null)
            return
        }
        if (fileSize > 5 * 1024 * 1024) {
            GaltaroDialog.showInfoDialog(this, getString(R.string.max_file_size_limit), getString(R.string.cancel), null)
            return
        }
        if (uri != null) {
            pickedFile = PickedFileDescriptor(uri, displayName, fileSize, mediaType)
            binding.t10.text = pickedFile?.displayName
        }
    }

    /**
     * Requires an id type, an id value, an invoice number (the countryCode field) and an invoice
     * date. The tax amount and exporter type are required only while switch2 is on. The result
     * sets whether the calculate button is enabled and is also returned.
     */
    private fun validateForm(): Boolean {
        var isValid = true

        if (idType.isEmpty()) isValid = false

        if (TextUtils.isEmpty(binding.et6.text)) isValid = false

        if (binding.switch2.isChecked) {
            if (TextUtils.isEmpty(binding.et1.text)) isValid = false
            if (TextUtils.isEmpty(exporterType)) isValid = false
        }

        if (TextUtils.isEmpty(binding.countryCode.text)) isValid = false
        if (invoiceDate == null) isValid = false

        binding.calculateBtn.isEnabled = isValid
        return isValid
    }

    private fun readRateResponse() {
        if (intent != null) {
            // The activity must be started with this extra, as newIntent does, or require throws
            // IllegalArgumentException.
            require(intent.hasExtra("rate calculator response")) { "RATE_CALCULATOR_RESPONSE missing object" }
            rateCalculatorResponse = intent.getSerializableExtra("rate calculator response") as ArrayList<*>?
        }
    }

    private fun openDocumentPicker() {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "*/*"

        // Restrict the picker to the supported mime types (pdf, image, doc, etc.)
        val mimeTypes = supportedMimeTypes.keys.toTypedArray()

        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)

        startActivityForResult(intent, requestCodePickFile)
    }

    private fun styleLabels() {
        binding.t2.highlightAsterisk()
        binding.textView10.highlightAsterisk()
        binding.textView29.highlightAsterisk()
        binding.textView30.highlightAsterisk()
    }

    /**
     * One Calendar is reused, so the dialog reopens at the last picked date. invoiceDate points to
     * that same object, so each later pick changes it in place.
     */
    private fun setupDatePicker() {
        val calendar = Calendar.getInstance()
        val dateSetListener = DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
            calendar[Calendar.YEAR] = year
            calendar[Calendar.MONTH] = monthOfYear
            calendar[Calendar.DAY_OF_MONTH] = dayOfMonth
            binding.textView36.text = 	Format.dayMonthYearSlash.format(calendar.getTime())
            invoiceDate = calendar
            validateForm()
        }
        binding.cardView4.setOnClickListener {
            DatePickerDialog(
                this,
                dateSetListener,
                calendar[Calendar.YEAR],
                calendar[Calendar.MONTH],
                calendar[Calendar.DAY_OF_MONTH]
            ).show()
        }
    }

    private fun setupTaxToggle() {
        // Turning the switch on rebuilds the exporter spinner, which clears exporterType, and
        // revalidates. Turning it off only hides the layout, and et1 keeps its text.
        binding.switch2.setOnCheckedChangeListener { _, isChecked ->
            binding.formLayout.visibility = if (isChecked) View.VISIBLE else View.GONE
            if (isChecked) {
                setupExporterSpinner()
            }
            validateForm()
        }
    }

    /**
     * An empty string is appended after the resource entries so idType can stay empty until the
     * user chooses. Each selection copies the item into idType and revalidates.
     */
    private fun setupIdTypeSpinner() {
        idType = ""
        val list = ArrayList<String>()
        list.addAll(resources.getStringArray(R.array.india_id_type).toList())
        list.add("")
        val adapter = SpinnerTextAdapter(this, list)
        binding.toCurrency.adapter = adapter
        binding.toCurrency.setSelection(adapter.count)
        binding.toCurrency.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
                idType = adapter.getItem(position)!!
                validateForm()
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    /**
     * The same pattern as the id spinner. Because it runs again when the tax switch is turned on,
     * any earlier exporter choice is reset.
     */
    private fun setupExporterSpinner() {
        exporterType = ""
        val list = ArrayList<String>()
        list.addAll(resources.getStringArray(R.array.india_exporter_type).toList())
        list.add("")
        val adapter = SpinnerTextAdapter(this, list)
        binding.toCountry.adapter = adapter
        binding.toCountry.setSelection(adapter.count)
        binding.toCountry.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
                exporterType = adapter.getItem(position)!!
                validateForm()
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    /**
     * Returns true only when both permissions are granted. Otherwise it requests both under
     * requestCode and returns false, and the answer arrives in onRequestPermissionsResult.
     */
    fun checkStoragePermissions(): Boolean {
        val readPermission = ContextCompat.checkSelfPermission(this, storagePermissions[0])
        val writePermission = ContextCompat.checkSelfPermission(this, storagePermissions[1])
        val granted = readPermission == PackageManager.PERMISSION_GRANTED &&
                writePermission == PackageManager.PERMISSION_GRANTED

        if (!granted) {
            requestPermissions(storagePermissions, SendShipmentFormActivity.requestCode)
        }
        return granted
    }

    private fun setupAttachButton() {
        binding.cardView.setOnClickListener {
            showAttachmentActions()
        }
    }

    private fun setupSubmitButton() {
        binding.calculateBtn.setOnClickListener {
            val properties = PickupAdditionalProperties()
            // Id type and value are joined with "|", e.g. "GSTIN Number|27AAAAA0000A1Z5".
            properties.setShipperTaxId("$idType|${binding.et6.text}")
            properties.setTaxPaid(binding.switch2.isChecked)
            // et1 is read even when the switch is off. Empty or unparseable text becomes 0.0:
            // "12.5" gives 12.5 and "abc" gives 0.0.
            if (TextUtils.isEmpty(binding.et1.text.toString())){
                properties.setTaxAmount(0.0)
            } else {
                val taxValue = binding.et1.text.toString()
                val taxValueDouble = taxValue.toDoubleOrNull() ?: 0.0
                properties.setTaxAmount(taxValueDouble)
            }
            if (exporterType.isEmpty()) {
                properties.setExporterType("Not Available")
            } else {
                properties.setExporterType(exporterType)
            }
            properties.setInvoiceNumber(binding.countryCode.text.toString())
            // Safe from the !! only because the button stays disabled until a date sets
            // invoiceDate.
            properties.setInvoiceDate(Format.isoDate.format(invoiceDate!!.time))
            properties.setTaxCurrency("INR")
            // Stored before the upload so that the success callback can add the file name and
            // reference to the same object.
            viewModel?.additionalPropertiesValue = properties

            // With a file, a loading dialog covers the upload. Success copies the file name and
            // reference and then continues. An error shows a dialog and keeps the user on this
            // screen. Without a file, it continues at once.
            pickedFile?.let { file ->
                ViewHelper.showLoadingDialog(supportFragmentManager)
                val requestBody = UriRequestBody(this, file.uri)

                viewModel?.uploadAttachment(file, requestBody)?.observe(this, ApiObserver(object : ApiObserver.ChangeListener<PickupAttachmentResponse> {
                    override fun onError(errorData: ErrorData?) {
                        super.onError(errorData)
                        ViewHelper.dismissLoadingDialog(supportFragmentManager)
                        ViewHelper.showErrorDialog(this@SendShipmentFormActivity,errorData)
                    }

                    override fun onSuccess(response: PickupAttachmentResponse?) {
                        ViewHelper.dismissLoadingDialog(supportFragmentManager)
                        response?.let {
                            viewModel?.additionalPropertiesValue?.setInvoiceFileName(it.fileName)
                            viewModel?.additionalPropertiesValue?.setInvoiceFileReference(it.reference)
                        }
                        launchCalculateResult()
                    }
                }))
            } ?: run {
                launchCalculateResult()
            }

        }
    }

    fun launchCalculateResult() {
        // Uses RATE_CHANGE_RESULT so that onActivityResult can forward the step position the
        // result screen returns.
        startActivityForResult(SendShipmentCalculateResultActivity.createIntent(this, rateCalculatorResponse as ArrayList<net.galtaro.model.RateCalculatorResponse>), SendShipmentWhatFragment.RATE_CHANGE_RESULT)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Only the first grant result is checked; checkStoragePermissions then checks both
        // permissions again before the sheet is shown.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED && requestCode == Companion.requestCode) {
            // Permission granted, show the attachment options
            if (checkStoragePermissions()) showAttachmentActions()
        }
    }
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Non-OK results are ignored. A rate result that carries "Step position" (default 1) is
        // copied to this activity's result before it finishes. A photo result uses photoUri
        // because the camera wrote to it, and a picker result uses the URI in data.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                SendShipmentWhatFragment.RATE_CHANGE_RESULT-> {
                    if (data != null) {
                        if (data.hasExtra("Step position")) {
                            val position = data.getIntExtra("Step position", 1)
                            val intent = Intent()
                            intent.putExtra("Step position", position)
                            this.setResult(RESULT_OK, intent)
                            finish()
                        }
                    }
                }
                requestCodePhotoCapture -> {
                    processAndAttachFile(photoUri)
                }
                requestCodePickFile -> {
                    if (data != null) {
                        val fileUri = data.data as Uri
                        processAndAttachFile(fileUri)
                    }
                }
            }
        }
    }
}
